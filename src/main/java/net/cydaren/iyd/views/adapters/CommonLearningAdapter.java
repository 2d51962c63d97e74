/*
 * Shows a course list whose row layout depends on listType, fixed at construction: 1 shows study
 * progress and lock state, 2 a plain entry, and 3 and 4 the study count plus a statistics event
 * carrying class_type 0 or 1. Every row gets the course name, the cover image and a click handler.
 * Tapping a course reports a statistics event and then opens its details, but only when the course
 * is open (isOpen equals 1). A listType other than 1 to 4 leaves only those shared bindings.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CourseListBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.MyProgress;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * 公用的课程列表
 */
public class CommonLearningAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {
    private Activity activity;
    private long listType;

    public CommonLearningAdapter(@LayoutRes int layoutResId,
                                 @Nullable List<CourseListBean> data,
                                 Activity activity,long listType) {
        super(layoutResId,data);
        this.activity = activity;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseListBean item) {
        //课程名字
        helper.setText(R.id.vide_title,item.getCourseName());
        //课程图片
        ImageView image_pic = helper.getView(R.id.vide_pictures_iv);
        ImageUtils.showImgViaNet(image_pic,item.getCoverUrl());
        helper.setOnClickListener(R.id.curriculum_rela, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long isOpent = item.getIsOpen();
                // isOpen is read when the tap happens, not at bind time. Any value but 1,
                // including the locked value 0, makes the tap do nothing.
                if(isOpent == 1l){
                    //数据统计
                    String cValue = StatisticsUtils.getFinalParams(activity,
                            "n421", "n42", StatisticsUtils.getSelfparams(null), "0");
                    StatisticsUtils.fetchDataStatistics(cValue);
                    // Passes the course id and its required-course flag to the details screen.
                    ToggleAcitivyUtil.toCourseDetailsActivity(activity, item.getId(), item.isRequiredCourse());

                }
            }
        });
        switch ((int)listType){
            //我的学习
            case 1:
                //章节数
                long isOpen = item.getIsOpen();
                // Section count shown as 共N节, so 12 sections gives 共12节. Cases 2 to 4 set the same
                // text.
                helper.setText(R.id.vide_num,"共"+item.getSectionNum()+"节");

                //进度条
                RelativeLayout curriculum_rela = helper.getView(R.id.curriculum_rela);
                helper.setVisible(R.id.studio_sb,true);
                helper.setVisible(R.id.study_count_tv,false);
                MyProgress studio_sb = helper.getView(R.id.studio_sb);
                switch ((int) isOpen){
                    case 0:
                        helper.setVisible(R.id.lock_icon_back_iv,true);
                        helper.setVisible(R.id.icon_back_iv,true);
                        helper.setVisible(R.id.lock_icon_iv,true);
                        // Locked course: the three lock overlays are shown and the row is made
                        // unclickable, and the bar gets -1. This must run after the click listener
                        // set above, because setting a listener makes a view clickable again.
                        curriculum_rela.setClickable(false);
                        studio_sb.setProgress(-1);
                        break;
                    case 1:
                        helper.setVisible(R.id.lock_icon_back_iv,false);
                        helper.setVisible(R.id.icon_back_iv,false);
                        helper.setVisible(R.id.lock_icon_iv,false);
                        curriculum_rela.setClickable(true);
                        // Open course: the drawable follows the rate, so 45 uses myprogressbar and
                        // 100 uses my_progressbar_success. A rate above 100 matches neither test
                        // and keeps the bar's current drawable.
                        if(item.getStudyRate() < 100 ){
                            studio_sb.setProgressDrawable( activity.getResources().getDrawable(R.drawable.myprogressbar));
                        }
                        if (item.getStudyRate() == 100) {
                            studio_sb.setProgressDrawable( activity.getResources().getDrawable(R.drawable.my_progressbar_success));
                        }
                        studio_sb.setProgress((int)item.getStudyRate());
                        break;
                    // Any other isOpen value changes neither the overlays nor the progress, so the
                    // row keeps whatever those views showed before.
                    default:
                        break;
                }
                break;
            //热门推荐
            case 2:
               //解锁
                helper.setVisible(R.id.lock_icon_back_iv,false);
                helper.setVisible(R.id.icon_back_iv,false);
                helper.setVisible(R.id.lock_icon_iv,false);
                //进度条
                helper.setVisible(R.id.studio_sb,false);
                helper.setVisible(R.id.study_count_tv,false);
                //章节数
                helper.setText(R.id.vide_num,"共"+item.getSectionNum()+"节");


                break;
            case 3:
                // The statistics event with class_type 0 is sent from convert, so it fires each
                // time a row is bound, not once per screen or on a tap.
                Map<String, String> textPram1 = new HashMap<>();
                textPram1.put("class_type", "0");
                String cValue1 = StatisticsUtils.getFinalParams(activity,
                        "", "", StatisticsUtils.getSelfparams(textPram1), "0");
                StatisticsUtils.fetchDataStatistics(cValue1);
                //必修课
                helper.setVisible(R.id.lock_icon_back_iv,false);
                helper.setVisible(R.id.icon_back_iv,false);
                helper.setVisible(R.id.lock_icon_iv,false);

                //进度条
                helper.setVisible(R.id.studio_sb,false);
                helper.setVisible(R.id.study_count_tv,true);
                // The count is appended to an empty string to make it text, because setText also
                // has an int overload that takes a string resource id.
                helper.setText(R.id.study_count_tv,item.getStudyCount()+"");

                //章节数
                helper.setText(R.id.vide_num,"共"+item.getSectionNum()+"节");
                break;
            case 4:
                //专题课
                Map<String, String> textPram2 = new HashMap<>();
                // Same as case 3 but reports class_type 1.
                textPram2.put("class_type", "1");
                String cValue2 = StatisticsUtils.getFinalParams(activity,
                        "", "", StatisticsUtils.getSelfparams(textPram2), "0");
                StatisticsUtils.fetchDataStatistics(cValue2);
                helper.setVisible(R.id.lock_icon_back_iv,false);
                helper.setVisible(R.id.icon_back_iv,false);
                helper.setVisible(R.id.lock_icon_iv,false);

                //进度条
                helper.setVisible(R.id.studio_sb,false);
                helper.setVisible(R.id.study_count_tv,true);
                helper.setText(R.id.study_count_tv,item.getStudyCount()+"");

                //章节数
                helper.setText(R.id.vide_num,"共"+item.getSectionNum()+"节");
                break;
        }
    }


}
