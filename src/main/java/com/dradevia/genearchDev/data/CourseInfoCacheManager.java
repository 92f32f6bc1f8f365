/*
 * Caches course information per city id in memory, together with a teacher list built from it and
 * sorted by pinyin. init parses the selected city's saved JSON and starts a thread that builds the
 * teacher list. A server request for the selected city saves a successful reply, runs init again
 * and builds the teacher list again on another thread. Lookups fall back to city 1 when the wanted
 * city is missing or cannot be read.
 */
package com.dradevia.genearchDev.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.dradevia.genearch.base.CustomObserver;
import com.dradevia.genearch.base.HttpService;
import com.dradevia.genearch.utils.RestUtils;
import com.dradevia.genearchDev.SkyApplication;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.Citys;
import com.dradevia.genearchDev.response.courseInfo.CourseInfo;
import com.dradevia.genearchDev.response.courseInfo.TeacherBean;
import com.dradevia.genearchDev.utils.AssetsUtils;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.PinyinUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseInfoCacheManager implements IDataManager<CourseInfo> {
    private static final String TAG = "CourseInfoCacheManager";
    private static CourseInfoCacheManager instance;
    /**
     * Parsed course info, keyed by city id.
     */
    private SparseArray<CourseInfo> mCourseInfoMap;
    /**
     * Indexed teacher lists, keyed by city id; this map is written from worker threads, so every
     * access locks on it.
     */
    private SparseArray<List<TeacherBean>> mTeacherBeansMap;
    Map<String, String> map = new HashMap();

    public CourseInfoCacheManager() {
        mCourseInfoMap = new SparseArray<>();
        mTeacherBeansMap = new SparseArray<>();
    }

    public static CourseInfoCacheManager getInstance() {
        if (instance == null) {
            synchronized (CourseInfoCacheManager.class) {
                if (instance == null) {
                    instance = new CourseInfoCacheManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        // The selected city (SkyApplication keeps it under "city_select").
        Citys tvCity = SkyApplication.getInstance().getSelectCity();
        if (tvCity != null) {
            // The default is "1", not empty, so the asset fallback runs only when an empty string
            // was stored; a missing key gives a one-character string that fails the length check
            // below.
            String courseInfoJson = SPUtils.getInstance().getString("SP_COURSE_INFO" + tvCity.getCityId(), "1");
            if (TextUtils.isEmpty(courseInfoJson)) {
                courseInfoJson = AssetsUtils.readAssetsConifgAsTxt(SkyApplication.getInstance(), "base_course_info_" + tvCity.getCityId());
            }


            if (!TextUtils.isEmpty(courseInfoJson) && courseInfoJson.length() > 1000) {
                BaseResponse<CourseInfo> baseResponse = GsonUtils.fromJson(courseInfoJson,
                        new TypeToken<BaseResponse<CourseInfo>>() {
                        }.getType());

                final CourseInfo courseInfo = baseResponse.getData();
                if (courseInfo != null) {
                    // The course info is stored under the selected city, while the teacher list is
                    // built off the main thread and appears in mTeacherBeansMap later.
                    mCourseInfoMap.put(tvCity.getCityId(), courseInfo);


                    final Citys city1 = tvCity;
                    new Thread() {
                        public void run() {
                            initTeacherListData(city1.getCityId(), courseInfo);
                        }

                    }.start();
                }

            }
        }





    }

    private void getDataFromServer() {

        // Reads the city id from the selected city; a null selection throws here.
        getCacheDataFromServer(SkyApplication.getInstance().getSelectCity().getCityId());
    }


    /**
     * Fills in each teacher's index and sort tags, sorts the list, marks the last teacher of each
     * initial letter, then publishes a copy under cityId. This changes the beans and their order
     * inside courseInfo's own list.
     */
    private void initTeacherListData(int cityId, CourseInfo courseInfo) {
        List<TeacherBean> allTeacherList = new ArrayList<>();
        List<TeacherBean> teacherBeanList = courseInfo.getTeacherList();
        if (teacherBeanList == null || teacherBeanList.size() == 0) {
            LogUtils.e(TAG, "处理数据异常 初始化教师信息");
            return;
        }
        for (int i = 0; i < teacherBeanList.size(); i++) {
            String a = PinyinUtils.converterToFirstSpell(teacherBeanList.get(i).getTeacherName());//汉字转换成拼音
            String s = PinyinUtils.getPingYin(teacherBeanList.get(i).getTeacherName());
            if (!TextUtils.isEmpty(s)) {
                // Index tag is the first letter of the short spelling and sort tag the full pinyin
                // in upper case; teachers whose pinyin is empty get empty tags and sort first.
                String sortString = a.substring(0, 1);
                String pinyinUpperCase = s.toUpperCase();
                teacherBeanList.get(i).setIndexTag(sortString);
                teacherBeanList.get(i).setSortTag(pinyinUpperCase);
            } else {
                teacherBeanList.get(i).setIndexTag("");
                teacherBeanList.get(i).setSortTag("");
            }


        }

        Collections.sort(teacherBeanList, new Comparator<TeacherBean>() {
            @Override
            public int compare(TeacherBean o1, TeacherBean o2) {
                return o1.getSortTag().compareTo(o2.getSortTag());
            }
        });

        // The last teacher always ends a group. For sorted index tags A, A, B, B, the loop also
        // marks index 1, where A changes to B, giving marks at 1 and 3.
        teacherBeanList.get(teacherBeanList.size() - 1).setIslastOne(true);
        for (int i = 0; i < teacherBeanList.size(); i++) {
            if (i == teacherBeanList.size() - 1) {
                continue;
            }
            if (!teacherBeanList.get(i).getIndexTag().equals(teacherBeanList.get(i + 1).getIndexTag())) {//按照A-Z排序后 获取每个首字母的最后一个位置
                teacherBeanList.get(i).setIslastOne(true);
            }
        }
        allTeacherList.addAll(teacherBeanList);
        synchronized (mTeacherBeansMap) {
            // Replaces any list already stored for this city, so when two builds finish, the later
            // one stays.
            mTeacherBeansMap.put(cityId, allTeacherList);
        }
    }

    @Override
    public CourseInfo getLocalCacheData() {
        try {
            // Uses the selected city; a missing entry or any exception while reading it falls back
            // to the city 1 entry.
            CourseInfo courseInfo = mCourseInfoMap.get(SkyApplication.getInstance().getSelectCity().getCityId());
            if (courseInfo == null) {
                courseInfo = mCourseInfoMap.get(1);
            }
            return courseInfo;
        } catch (Exception e) {
            return mCourseInfoMap.get(1);
        }

    }

    public List<TeacherBean> getCurrentCityTeachers() {
        synchronized (mTeacherBeansMap) {
            try {
                // Keyed by the logged-in student's city, not the selected city used for course
                // info; on any exception the city 1 list is returned.
                return mTeacherBeansMap.get(SkyApplication.getInstance().getLoginStudent().getCityId());
            } catch (Exception e) {
                return mTeacherBeansMap.get(1);
            }
        }
    }

    @Override
    public CourseInfo getLocalCacheDataById(Object id) {
        if (id instanceof Integer) {
            return mCourseInfoMap.get((Integer) id);
        } else if (id instanceof String) {
            // String ids must be decimal integers, or parseInt throws NumberFormatException.
            int cityId = Integer.parseInt((String) id);
            return mCourseInfoMap.get(cityId);
        } else {
            return null;
        }
    }

    @Override

    public void getCacheDataFromServer(IDataCallback callback) {
        // Reloads from preferences first, so the cached data is usable while the request for the
        // selected city is in flight.
        init();
        getDataFromServer();
    }

    private void getCacheDataFromServer(final int cityId) {

        HttpService httpService = RestUtils.getInstance().create(HttpService.class);
        Observable<BaseResponse<CourseInfo>> observable = httpService.courseInformation(cityId);


        // The request runs on an io thread and onNext is delivered on the Android main thread.
        observable.unsubscribeOn(Schedulers.io()).observeOn((AndroidSchedulers.mainThread())).subscribeOn(Schedulers.io()).subscribe(new CustomObserver<BaseResponse<CourseInfo>>() {
            @Override
            public void onNext(BaseResponse<CourseInfo> courseInfoBaseResponse) {
                super.onNext(courseInfoBaseResponse);
                int code = courseInfoBaseResponse.getCode();
                if (code == BaseResponse.SUCCESS) {
                    final CourseInfo mCourseInfo = courseInfoBaseResponse.getData();
                    // A reply is saved and parsed through init only when it has a teacher list;
                    // init works on the selected city, which matches cityId when the call comes
                    // from getDataFromServer.
                    if (mCourseInfo.getTeacherList() != null) {
                        SPUtils.getInstance().put("SP_COURSE_INFO" + cityId, GsonUtils.toJson(courseInfoBaseResponse));

                        //初始化课程信息
                        init();
                    }
                    //初始化数据



                    new Thread() {
                        public void run() {
                            // Runs for every successful reply, even when the teacher list is
                            // absent, in which case initTeacherListData logs and returns.
                            initTeacherListData(cityId, mCourseInfo);
                        }

                    }.start();


                } else {
                    // Replies with any other code are only logged and the cache is left unchanged.
                    LogUtils.e(TAG, courseInfoBaseResponse.toString());
                }

            }
        });
    }
}
