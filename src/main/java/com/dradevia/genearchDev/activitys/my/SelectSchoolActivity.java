/*
 * Lets the user pick schools for a student record and then submit it. For each of up to three
 * slots, the user first picks a region from a server list and then a school in that region; the
 * chosen school id is written into the UpdataStudentReq passed in by the caller. In "my" mode only
 * the first slot's region and school rows stay visible, and the pick fills the student's own
 * school id. Otherwise the three slots fill the three target-school fields. The view with id left
 * submits the request, optionally with a photo file, then posts an EventBus event and closes the
 * screen.
 */
package com.dradevia.genearchDev.activitys.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.base.BaseFragmentActivity;
import com.dradevia.genearchDev.request.UpdataStudentReq;
import com.dradevia.genearchDev.response.Base;
import com.dradevia.genearchDev.response.BaseResponse;
import com.dradevia.genearchDev.response.courseInfo.Region;
import com.dradevia.genearchDev.response.courseInfo.SchoolListBean;
import com.dradevia.genearchDev.service.NovateManager;
import com.dradevia.genearchDev.service.SkyApi;
import com.dradevia.genearchDev.service.SkyBaseNoDialogSubscriber;
import com.dradevia.genearchDev.service.SkyBaseSubscriber;
import com.dradevia.genearchDev.utils.GalleryFinalSetUtils;
import com.dradevia.genearchDev.utils.LogUtils;
import com.dradevia.genearchDev.utils.ToastUtils;
import com.dradevia.genearchDev.widget.NavigationBar;
import com.dradevia.genearchDev.widget.SelectSchool;
import com.tamic.novate.Novate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SelectSchoolActivity extends BaseFragmentActivity {


  @BindView(R.id.nav_bar)
  NavigationBar navBar;
  @BindView(R.id.select_school_one)
  View selectSchoolOne;
  @BindView(R.id.select_school_area)
  TextView selectSchoolArea;
  @BindView(R.id.select_school_text)
  TextView selectSchoolText;
  @BindView(R.id.select_school_area_two_layout)
  LinearLayout selectSchoolAreaTwoLayout;
  @BindView(R.id.select_school_text_two_layout)
  LinearLayout selectSchoolTextTwoLayout;
  @BindView(R.id.select_school_two)
  View selectSchoolTwo;
  @BindView(R.id.select_school_area_two)
  TextView selectSchoolAreaTwo;
  @BindView(R.id.select_school_text_two)
  TextView selectSchoolTextTwo;
  @BindView(R.id.select_school_area_three_layout)
  LinearLayout selectSchoolAreaThreeLayout;
  @BindView(R.id.select_school_text_three_layout)
  LinearLayout selectSchoolTextThreeLayout;
  @BindView(R.id.select_school_three)
  View selectSchoolThree;
  @BindView(R.id.select_school_hint)
  TextView selectSchoolHint;

  /**
   * The caller builds this request and passes it as the "update" extra. This screen reads its
   * grade code and photo path, fills only its school fields, and sends it.
   */
  UpdataStudentReq updataStudentReq;
  @BindView(R.id.select_school_area_three)
  TextView selectSchoolAreaThree;
  @BindView(R.id.select_school_text_three)
  TextView selectSchoolTextThree;

  /**
   * code1 to code3 hold the region id chosen for each slot, with 0 meaning none yet. code is that
   * slot's region, copied just before a school lookup. isgoal is sent as the first school-list
   * argument: 2 by default and 1 in "my" mode.
   */
  int code1 = 0,code2 = 0, code3 = 0,code = 0,isgoal = 2;
  /**
   * Id of the last school picked in any slot, kept as a string. Empty means none, and that blocks
   * submitting.
   */
  String schoolId = "";

  /**
   * Mode taken from the "type" extra; the value "my" switches the screen to the single own-school
   * choice.
   */
  String type;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_school);
    ButterKnife.bind(this);
    GalleryFinalSetUtils.setWithCropSquare(this);
    // When not logged in, the method returns before the back listener, the request and the mode
    // are set.
    if (!isLogin()) {
      return;
    }
    navBar.setOnNavBackListener(new NavigationBar.OnNavBackListener() {
      @Override
      public void onNavBackClick() {
        finish();
      }
    });
    updataStudentReq = (UpdataStudentReq) getIntent().getSerializableExtra("update");
    initView();
  }

  private void initView() {
     type = getIntent().getStringExtra("type");
    // The "type" extra must be present, because equals is called on it directly.
    if (type.equals("my")){
      // Hides selectSchoolOne and every view of slots 2 and 3, then sets the hint and the title to
      // the same fixed label.
      selectSchoolAreaTwoLayout.setVisibility(View.GONE);
      selectSchoolTextTwoLayout.setVisibility(View.GONE);
      selectSchoolTwo.setVisibility(View.GONE);
      selectSchoolOne.setVisibility(View.GONE);
      selectSchoolTextTwoLayout.setVisibility(View.GONE);
      selectSchoolAreaThreeLayout.setVisibility(View.GONE);
      selectSchoolThree.setVisibility(View.GONE);
      selectSchoolTextThreeLayout.setVisibility(View.GONE);
      selectSchoolHint.setText("在读学校");
      navBar.setText("在读学校");
      // In this mode, 1 is sent to the school-list call instead of the default 2.
      isgoal = 1;
    }
  }


  @Override
  protected int getContextViewId() {
    return R.layout.activity_select_school;
  }

  /**
   * Sends the request's fields without any photo and without a progress dialog; only failures are
   * shown to the user.
   */
  private void upSchool() {
    Novate novate = NovateManager.createNovateWithToken(this);
    novate.call(novate.create(SkyApi.class).upDateStudent(updataStudentReq.createRequestBodyMap()),
        new SkyBaseNoDialogSubscriber<BaseResponse<Base>>(this) {

          @Override public void onError(com.tamic.novate.Throwable e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
          }

          @Override public void onNext(BaseResponse<Base> baseBaseResponse) {
            super.onNext(baseBaseResponse);
          }
        });
  }


  @OnClick({
    R.id.left, R.id.select_school_area, R.id.select_school_text,R.id.select_school_area_two_layout,
    R.id.select_school_text_two_layout,R.id.select_school_area_three_layout,R.id.select_school_text_three_layout
  })
  public void onViewClicked(View view) {
    // Slot 1 is served by the region and school text views themselves, while slots 2 and 3 use
    // their layouts. The slot number decides which code field and which labels the pickers below
    // update.
    switch (view.getId()) {
      case R.id.left:
        upDateSchool();
        break;
      case R.id.select_school_area:
        selelectSchoolArea(1);
        break;
      case R.id.select_school_text:
        selectSchool(1);
        break;
      case R.id.select_school_area_two_layout:
        selelectSchoolArea(2);
        break;
      case R.id.select_school_text_two_layout:
        selectSchool(2);
        break;
      case R.id.select_school_area_three_layout:
        selelectSchoolArea(3);
        break;
      case R.id.select_school_text_three_layout:
        selectSchool(3);
        break;
    }
  }

  // Loads the regions and lets the user pick one for the given slot
  private void selelectSchoolArea(final int level) {
    Novate novate = NovateManager.createNovateWithToken(this);
    // The full region list is fetched on every tap. The picker opens only on a success code; any
    // other code shows the server message.
    novate.call(novate.create(SkyApi.class).regionList(),
        new SkyBaseSubscriber<BaseResponse<ArrayList<Region>>>(this) {


          @Override public void onError(com.tamic.novate.Throwable e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
          }

          @Override public void onNext(BaseResponse<ArrayList<Region>> arrayListBaseResponse) {
            if (arrayListBaseResponse.getCode() == BaseResponse.SUCCESS){
              LogUtils.d(arrayListBaseResponse.getData().toString());
              showSchoolAreaBottom(arrayListBaseResponse.getData(),level);
            }else {
              ToastUtils.show(arrayListBaseResponse.getMessage());
            }
          }
        });
  }

  /**
   * Shows the regions in a SelectSchool dialog. On a pick, it stores the region id in the slot's
   * code field and resets that slot's school label to the prompt, because a school from the old
   * region no longer applies.
   */
  private void showSchoolAreaBottom(final ArrayList<Region> list, final  int level) {
    final SelectSchool selectSchool = new SelectSchool();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("area", list);
    selectSchool.setArguments(bundle);
    selectSchool.show(getSupportFragmentManager(),"area");
    selectSchool.setOnItemRegionClickListener(new SelectSchool.OnItemRegionClickListener() {
      @Override
      public void itemClick(Region region) {
        switch (level){
          case 1:
            selectSchoolArea.setText(region.getText());
            code1 = region.getRegionId();
            selectSchoolText.setText("选择学校");
            break;
          case 2:
            selectSchoolAreaTwo.setText(region.getText());
            code2 = region.getRegionId();
            selectSchoolTextTwo.setText("选择学校");
            break;
          case 3:
            selectSchoolAreaThree.setText(region.getText());
            code3 = region.getRegionId();
            selectSchoolTextThree.setText("选择学校");
            break;
        }
        // schoolId is cleared whichever slot changed. For example, after picking a school in slot
        // 1, changing slot 2's region empties schoolId, and submitting shows the prompt until a
        // school is picked again.
        schoolId ="";
        selectSchool.dismiss();
      }
    });
  }

  // Loads the schools of the region chosen for the given slot
  private void selectSchool(final int level) {
    // A level outside 1 to 3 leaves code at its previous value.
    switch (level){
      case 1:
        code = code1;
        break;
      case 2:
        code = code2;
        break;
      case 3:
        code = code3;
        break;
    }
    // A slot whose region was never picked has code 0, so the server is not called. For example,
    // tapping slot 2's school row first shows the region prompt.
    if (code == 0){
      ToastUtils.show("请选择区域");
      return;
    }
    Novate novate = NovateManager.createNovateWithToken(this);
    // The school list depends on the mode flag, the slot's region and the grade already stored in
    // the request.
    novate.call(novate.create(SkyApi.class).getSchoolList(isgoal,code,updataStudentReq.getGradeCode()),
        new SkyBaseSubscriber<BaseResponse<List<SchoolListBean>>>(this) {
          @Override public void onError(com.tamic.novate.Throwable e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
          }

          @Override public void onNext(BaseResponse<List<SchoolListBean>> listBaseResponse) {
            super.onNext(listBaseResponse);
            if (listBaseResponse.getCode() == BaseResponse.SUCCESS) {
              // The cast requires the parsed list to be an ArrayList, which putParcelableArrayList
              // takes.
              selectSchoolBottom((ArrayList<SchoolListBean>)listBaseResponse.getData(),level);
            }else {
              ToastUtils.show(listBaseResponse.getCode());
            }
          }
        });
  }

  /**
   * Shows the schools and writes the picked id into the request field that matches the mode and
   * the slot.
   */
  private void selectSchoolBottom(ArrayList<SchoolListBean> listBeans,final int level){
    final SelectSchool selectSchool = new SelectSchool();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("school",listBeans);
    selectSchool.setArguments(bundle);
    selectSchool.show(getSupportFragmentManager(),"school");
    selectSchool.setOnIteSchoolListBeanClickListener(new SelectSchool.OnItemSchoolListBeanClickListener() {
      @Override public void itemSchoolListBeanClick(SchoolListBean schoolListBean) {
        // The numeric id becomes a string because the request setters and the submit check both
        // work on strings.
        schoolId = schoolListBean.getSchoolId()+"";
        // In "my" mode the slot is ignored and slot 1's label shows the name, matching the single
        // visible row.
        if (type.equals("my")) {
          updataStudentReq.setSchoolId(schoolId);
          selectSchoolText.setText(schoolListBean.getSchoolName());
        }else {
          switch (level) {
            case 1:
              updataStudentReq.setTargetSchool1(schoolId);
              selectSchoolText.setText(schoolListBean.getSchoolName());
              break;
            case 2:
              updataStudentReq.setTargetSchool2(schoolId);
              selectSchoolTextTwo.setText(schoolListBean.getSchoolName());
              break;
            case 3:
              updataStudentReq.setTargetSchool3(schoolId);
              selectSchoolTextThree.setText(schoolListBean.getSchoolName());
              break;
          }
        }
        selectSchool.dismiss();
      }
    });
  }

  private void upDateSchool(){
    // Only the most recent pick is checked: schoolId stays empty until a school is picked and is
    // reset whenever any region changes.
    if (TextUtils.isEmpty(schoolId)) {
      ToastUtils.show("请选择学校");
      return;
    }

    // One subscriber serves both request forms below.
    SkyBaseSubscriber subscriber = new SkyBaseSubscriber<BaseResponse<Base>>(SelectSchoolActivity.this) {

      @Override
      public void onError(com.tamic.novate.Throwable e) {
        e.printStackTrace();
        ToastUtils.show(e.getMessage());
      }

      // On a reply, the message is shown. On a success code, "updateStudent" is posted on the
      // default EventBus for other screens, and the screen closes.
      @Override
      public void onNext(BaseResponse<Base> baseBaseResponse) {
        super.onNext(baseBaseResponse);
        ToastUtils.show(baseBaseResponse.getMessage());
        if (baseBaseResponse.getCode() == BaseResponse.SUCCESS) {
          EventBus.getDefault().post("updateStudent");
          finish();
        }
      }
    };
    Novate novate =  NovateManager.createNovateWithToken(this);
    SkyApi api = novate.create(SkyApi.class);
    // Without a photo path, only the form fields are sent. With one, the file is added as a
    // multipart part named "file", with a generic binary type and the file's own name.
    if (updataStudentReq.getPath() == null) {
      novate.call(api.upDateStudent(updataStudentReq.createRequestBodyMap()),subscriber);
    } else {
      final File file = new File(updataStudentReq.getPath());
      RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
      MultipartBody.Part photo =
          MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
      novate.call(api.upDateStudent(updataStudentReq.createRequestBodyMap(),photo),subscriber);
    }
  }
}
