package com.dradevia.genearchDev.response;

import java.util.List;

/**
 * The lessons of a course, for the calendar.
 */
public class MyCourseCalendarResponse extends BaseResponse<List<MyCourseCalendar>> {
}
