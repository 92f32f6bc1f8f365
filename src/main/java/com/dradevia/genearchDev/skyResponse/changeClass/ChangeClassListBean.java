/*
 * Pairs a course, held as a CClassBean, with its change count; ChangeClassResponse lists these
 * pairs.
 */
package com.dradevia.genearchDev.skyResponse.changeClass;

import com.dradevia.genearchDev.skyResponse.cclass.CClassBean;

import java.io.Serializable;

/**
 * Default Java serialization of this bean also serializes course, so CClassBean must stay
 * Serializable or writing this object throws NotSerializableException.
 */
public class ChangeClassListBean implements Serializable {
	/**
	 * changeCount : 1
	 * course : {"attendAllClass":false,"brandId":1,"campusName":"番账号纯纯","campuses":[{"id":"19","name":"番账号纯纯"}],"classFee":44,"className":"测试暧暧","classTimeType":2,"classTypeId":2,"classTypeName":"暑期班","classStates":[{"checkProgress":true,"enrolProgress":false,"serial":1,"stateName":"排课中","stateStartDate":1498665600000},{"checkProgress":true,"enrolProgress":false,"serial":2,"stateName":"发布中","stateStartDate":1498665600000},{"checkProgress":false,"enrolProgress":true,"serial":3,"stateName":"进展中","stateStartDate":1499270400000},{"checkProgress":false,"enrolProgress":false,"serial":4,"stateName":"结束","stateStartDate":1499875200000}],"courseEndDate":1499699999000,"courseSn":"20170627-10010","courseStartDate":1498665600000,"crmCourseName":"课程名","crmCourseSn":"Q001","crmProductSn":"ZK001","dayTime":"周二 01:20-23:32","earnestM":1,"enrolEndDate":1498665600000,"enrolStartDate":1497110400000,"gradeId":21,"gradeName":"高三","gradationId":3,"gradationName":"高中","id":17,"isAdvance":false,"isContinuity":0,"isMarking":0,"isUpgrade":0,"labelToGrade":"-1","maxEnrol":20,"minEnrol":1,"nsCourseId":10010,"nsCourseName":"奥数抓交","periodId":4,"periodName":"初秋班","realEnrol":1,"recommendReason":"","subjectId":25,"subjectName":"数学","virtualEnrol":20}
	 */

	private int changeCount;
	/**
	 * Holds the full course record. The doc sample shows dates, enrolment counts and a list of
	 * class states, each with its own start date.
	 */
	private CClassBean course;

	public CClassBean getCourse() {
		return course;
	}

	public void setCourse(CClassBean course) {
		this.course = course;
	}

	/**
	 * changeCount is a primitive int, so it reads as 0 when it is absent.
	 */
	public int getChangeCount() {
		return changeCount;
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}

}
