/*
 * Response wrapper that adds one parameterMap bean to GlobalSkyResponse. The doc sample shows it
 * carrying the fields of a payment request, among them the amount as a string, an order ID, a
 * serial and a return URL.
 */
package com.dradevia.genearchDev.skyResponse.order;

import com.dradevia.genearchDev.skyResponse.GlobalSkyResponse;

public class PaymentDetailsResponse extends GlobalSkyResponse {

	/**
	 * parameterMap : {"sign":"<SIGN>","money":"888.00","attach":"","body":"64太阳2014学年第1学期 第2周趣味数学娱乐赛","accountNumber":"<ACCOUNT_NUMBER>","serial":"2566260","orderId":"256626","key":"<KEY>","returnUrl":"http://pay.example/#/paymentResult?orderId=9632&paymentMethod=zhjs"}
	 */

	private ParameterMapBean parameterMap;

	public ParameterMapBean getParameterMap() {
		return parameterMap;
	}

	public void setParameterMap(ParameterMapBean parameterMap) {
		this.parameterMap = parameterMap;
	}

}
