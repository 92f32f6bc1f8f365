/*
 * Holds one city record with its id, code, name, description, flag and five server strings, and
 * lets it cross Android component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor handle the eleven fields in the same order, and CREATOR calls that constructor when
 * a parcel is unpacked. The getters for Server1 through Server4 append a trailing slash. Server5,
 * ServerList and getServer31 return the stored text as is.
 */
package com.dradevia.genearchDev.response;

import android.os.Parcel;
import android.os.Parcelable;

public class Citys implements Parcelable {

	/**
	 * Required by the Parcelable contract; newArray only allocates an array of the given size
	 * filled with nulls.
	 */
	public static final Parcelable.Creator<Citys> CREATOR = new Parcelable.Creator<Citys>() {
		@Override
		public Citys createFromParcel(Parcel source) {
			return new Citys(source);
		}

		@Override
		public Citys[] newArray(int size) {
			return new Citys[size];
		}
	};

	private String Server5;
	private String Server3;
	private int CityId;
	private String Description;
	private String Server4;
	private int Flag;
	private String CityName;
	private String CityCode;
	private String ServerList;
	private String Server2;
	private String Server1;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, using readInt for CityId
	 * and Flag. Adding or reordering a field in one method but not the other shifts every later
	 * value.
	 */
	protected Citys(Parcel in) {
		this.Server5 = in.readString();
		this.Server3 = in.readString();
		this.CityId = in.readInt();
		this.Description = in.readString();
		this.Server4 = in.readString();
		this.Flag = in.readInt();
		this.CityName = in.readString();
		this.CityCode = in.readString();
		this.ServerList = in.readString();
		this.Server2 = in.readString();
		this.Server1 = in.readString();
	}

	public String getServer5() {
		return Server5;
	}

	public void setServer5(String Server5) {
		this.Server5 = Server5;
	}

	/**
	 * Appends "/" to the stored value, so "a" becomes "a/". A null Server3 yields the text
	 * "null/", because string concatenation turns null into "null". Use getServer31 for the raw
	 * value.
	 */
	public String getServer3() {
		return Server3 + "/";
	}

	public String getServer31() {
		return Server3;
	}

	public void setServer3(String Server3) {
		this.Server3 = Server3;
	}

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int CityId) {
		this.CityId = CityId;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getServer4() {
		return Server4 + "/";
	}

	public void setServer4(String Server4) {
		this.Server4 = Server4;
	}

	public int getFlag() {
		return Flag;
	}

	public void setFlag(int Flag) {
		this.Flag = Flag;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String CityCode) {
		this.CityCode = CityCode;
	}

	public String getServerList() {
		return ServerList;
	}

	public void setServerList(String ServerList) {
		this.ServerList = ServerList;
	}

	/**
	 * Same trailing-slash rule as getServer3, including the "null/" result for an unset value.
	 */
	public String getServer2() {
		return Server2 + "/";
	}

	public void setServer2(String Server2) {
		this.Server2 = Server2;
	}

	public String getServer1() {
		return Server1 + "/";
	}

	public void setServer1(String Server1) {
		this.Server1 = Server1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Server5);
		dest.writeString(this.Server3);
		dest.writeInt(this.CityId);
		dest.writeString(this.Description);
		dest.writeString(this.Server4);
		dest.writeInt(this.Flag);
		dest.writeString(this.CityName);
		dest.writeString(this.CityCode);
		dest.writeString(this.ServerList);
		dest.writeString(this.Server2);
		dest.writeString(this.Server1);
	}

	@Override
	public String toString() {
		// Shows the raw server values, without the slash that the getters add.
		return "Citys{" + "Server5='" + Server5 + '\'' + ", Server3='"
				+ Server3 + '\'' + ", CityId=" + CityId + ", Description='"
				+ Description + '\'' + ", Server4='" + Server4 + '\''
				+ ", Flag=" + Flag + ", CityName='" + CityName + '\''
				+ ", CityCode='" + CityCode + '\'' + ", ServerList='"
				+ ServerList + '\'' + ", Server2='" + Server2 + '\''
				+ ", Server1='" + Server1 + '\'' + '}';
	}
}
