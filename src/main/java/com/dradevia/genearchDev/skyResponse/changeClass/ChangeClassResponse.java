/*
 * Response body that adds a list of ChangeClassListBean entries to the fields inherited from
 * GlobalSkyResponse; the list stays null if never set.
 */
package com.dradevia.genearchDev.skyResponse.changeClass;

import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

import java.util.List;

public class ChangeClassResponse extends GlobalSkyResponse {

	private List<ChangeClassListBean> list;

	public List<ChangeClassListBean> getList() {
		return list;
	}

	public void setList(List<ChangeClassListBean> list) {
		this.list = list;
	}

}
