/*
 * Carries the filter values for a class query: lists of campus, period, subject, weekday and
 * class-time-type IDs; single gradation, grade, class-type and teacher IDs; show and recommend
 * flags; and a page number. Every field is a boxed type or a List, so each stays null until its
 * setter is called, and a caller can fill in only the filters it needs. Setters keep the caller's
 * list object and getters hand back that same object, so later changes to the list show up in the
 * request.
 */
package com.dradevia.genearchDev.skyRequest;

import java.util.List;

public class CClassRequest {

	//分校ID集合
	private List<Long> campusIds;
	//学段ID
	private Long gradationId;
	//年级ID
	private Long gradeId;
	//学期ID集合
	private List<Long> periodIds;
	//科目ID集合
	private List<Long> subjectIds;
	//课程类型ID
	private Long classTypeId;
	//老师ID
	private Long teacherId;
	//是否显示
	private Boolean isShow;
	//是否推荐
	private Boolean isRecommend;
	//上课星期集合
	private List<Long> classdays;
	//上课时间类型ID集合
	private List<Long> classTimeTypes;
	/**
	 * Page number of the query; like the other fields, it stays null unless set.
	 */
	private Integer pageNumber;
	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}



	public List<Long> getCampusIds() {
		return campusIds;
	}

	public void setCampusIds(List<Long> campusIds) {
		this.campusIds = campusIds;
	}

	public Long getGradationId() {
		return gradationId;
	}

	public void setGradationId(Long gradationId) {
		this.gradationId = gradationId;
	}

	public Long getGradeId() {
		return gradeId;
	}

	public void setGradeId(Long gradeId) {
		this.gradeId = gradeId;
	}

	public List<Long> getPeriodIds() {
		return periodIds;
	}

	public void setPeriodIds(List<Long> periodIds) {
		this.periodIds = periodIds;
	}

	public List<Long> getSubjectIds() {
		return subjectIds;
	}

	public void setSubjectIds(List<Long> subjectIds) {
		this.subjectIds = subjectIds;
	}

	public Long getClassTypeId() {
		return classTypeId;
	}

	public void setClassTypeId(Long classTypeId) {
		this.classTypeId = classTypeId;
	}

	public Long getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(Long teacherId) {
		this.teacherId = teacherId;
	}

	/**
	 * The accessors for isShow and isRecommend drop the is prefix: getShow/setShow and
	 * getRecommend/setRecommend.
	 */
	public Boolean getShow() {
		return isShow;
	}

	public void setShow(Boolean show) {
		isShow = show;
	}

	public Boolean getRecommend() {
		return isRecommend;
	}

	public void setRecommend(Boolean recommend) {
		isRecommend = recommend;
	}

	public List<Long> getClassdays() {
		return classdays;
	}

	public void setClassdays(List<Long> classdays) {
		this.classdays = classdays;
	}

	public List<Long> getClassTimeTypes() {
		return classTimeTypes;
	}

	public void setClassTimeTypes(List<Long> classTimeTypes) {
		this.classTimeTypes = classTimeTypes;
	}
}
