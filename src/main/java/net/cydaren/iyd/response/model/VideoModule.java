/*
 * Wraps one template record whose template field is a JSON string and derives typed views from it
 * on demand. template() parses that string into a TemplateInfo and keeps it in templateInfo, and
 * getSectionList, getCoverImg and getTemplateName all go through it. From the section list the
 * class builds per-slot VideoEditHelper objects, the URLs of video sections and MediaInfo download
 * entries. videonameHashcode mixes the record's own fields into a number that VideoEditHelper
 * turns into a file name.
 */
package net.cydaren.iyd.response.model;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.StringUtils;

/**
 * 来自视频模板(Json)的一个一级对象;本类只是成员变量为String类型的Template的包装类；
 * 具体类型数据结构详见成员变量
 * @see TemplateInfo
 */
public class VideoModule implements Serializable {

    /** 子模块id */
    private long    id;
    private long    uid;
    /** 视频模块关联的活动id */
    private long activityId;
    /** 视频模板名称 */
    private String name;
    /** JSON格式的视频模版详细数据String */
    private String  template;

    private long    storyFormat;
    private long    type;
    private long    createTime;
    private long    updateTime;
    /** template属性的加工类型 */
    TemplateInfo templateInfo;
    /** template属性list引用 */
    private List<TemplateInfo.SectionListEntity> sectionList;

    /**
     * Chains fields with the 31 multiplier in long arithmetic, so overflow wraps silently;
     * timestamps are folded as x ^ (x >>> 32) and name adds its String hash, or 0 when null. The
     * template string is not included, so records differing only in template give the same value.
     */
    public long videonameHashcode(){
        long result = id;
        result = 31 * result + uid;
        result = 31 * result + activityId;
        result = 31 * result + storyFormat;
        result = 31 * result + type;
        result = 31 * result + (createTime ^ (createTime >>> 32));
        result = 31 * result + (updateTime ^ (updateTime >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String getCoverImg(){
        String coverImg = StringUtils.empty();
        // template() is called for its side effect of filling templateInfo; when it returns null
        // the result stays the empty string.
        if (template() != null){
            coverImg = templateInfo.getTitle_page();
        }
        return coverImg;
    }

    /**
     * A blank name is replaced by the template's name and kept in the field, so later calls skip
     * this step; with no template the empty string is returned and name is left as it was.
     */
    public String getTemplateName(){
        if (StringUtils.isBlank(name)){
            if (template() != null) {
                name = templateInfo.getName();
            }else {
                return StringUtils.empty();
            }
        }
        return name;
    }

    public String allMaterialEditInfoStr() {
        return JsonUtil.toJsonList(getAllMaterialEditInfo());
    }

    /**
     * 获取一个视频模板中的所有原始的视频素材信息集合(不包括用户替换的素材)
     * @return 原始信息对象
     */
    public ArrayList<VideoEditHelper> getAllMaterialEditInfo() {
        List<TemplateInfo.SectionListEntity> sectionList = getSectionList();
        ArrayList<VideoEditHelper> infos = new ArrayList<>();

        // Sections come in template order; a missing template gives an empty section list and so
        // an empty result.
        for (TemplateInfo.SectionListEntity sectionEntitie:sectionList) {
            VideoEditHelper helper = new VideoEditHelper();
            helper.setPos(sectionEntitie.getPosition());
            helper.setUrl(sectionEntitie.getUrl());
            helper.setUid(sectionEntitie.getUid());
            helper.setPos(sectionEntitie.getPosition());
            helper.setMedia_id(sectionEntitie.getMedia_id());
            helper.setMedia_type(sectionEntitie.getMedia_type());
            helper.setTitlePage(sectionEntitie.getTitle_page());

            // Both branches set isHoldSomething the same way, from !hasnothing(), and differ only
            // in canEdit; local path and thumbnail stay null.
            if (sectionEntitie.canEdit()) {
                helper.setCanEdit(true);
                if (!sectionEntitie.hasnothing()) {
                    helper.setIsHoldSomething(true);
                }else {
                    helper.setIsHoldSomething(false);
                }
            }else {
                helper.setCanEdit(false);
                if (!sectionEntitie.hasnothing()) {
                    helper.setIsHoldSomething(true);
                }else {
                    helper.setIsHoldSomething(false);
                }
            }
            helper.setMediaType(sectionEntitie.mediaType());

            infos.add(helper);
        }

        return infos;
    }

    public List<TemplateInfo.SectionListEntity> getSectionList() {
        // Only a non-null list is cached; when the template or its list is missing, the shared
        // immutable empty list is returned and the next call tries again.
        if (sectionList != null)return sectionList;
        TemplateInfo template = template();
        if (template != null) {
            sectionList = template.getSectionList();
            if (sectionList != null) return sectionList;
        }
        return Collections.emptyList();
    }

    /**
     * @return 该视频模板的素材的所有网络地址/本地地址  只返回可以播放的视频的地址
     */
    @Nullable
    public ArrayList<String> getVideoUrlList(){

        List<TemplateInfo.SectionListEntity> sectionList = getSectionList();
        // getSectionList never returns null, so this returns null exactly when there are no
        // sections; sections with no video give an empty list instead.
        if (sectionList == null || sectionList.size() == 0){return null;}
        ArrayList<String> urlList = new ArrayList<>();
        for (TemplateInfo.SectionListEntity entity:sectionList) {
            if (entity.isVideo()){
                urlList.add(entity.getUrl());
            }
        }
        return urlList;
    }

    public String allNeedDownloadMaterialStr() {
        return JsonUtil.toJsonList(getAllNeedDownloadMaterial());
    }

    /** 返回该视频模块中所有需要下载的网络素材 不论 可编辑  不可编辑 */
    @Nullable
    public ArrayList<MediaInfo> getAllNeedDownloadMaterial(){
        List<TemplateInfo.SectionListEntity> sectionList = getSectionList();
        if (sectionList == null || sectionList.size() == 0){return null;}
        ArrayList<MediaInfo> urlList = new ArrayList<>();
        for (TemplateInfo.SectionListEntity entity:sectionList) {
            // Sections that hold nothing are skipped; every other one is listed with canEdit true,
            // whatever the section's own edit flag.
            if (entity.hasnothing()){
                continue;
            }
            MediaInfo info = new MediaInfo();
            info.setCanEdit(true);
            // The long position is cast to int, which keeps only the low 32 bits of values outside
            // the int range.
            info.setPostion((int) entity.getPosition());
            info.setUrl(entity.getUrl());
            // Any section that is not a video is labelled IMAGE.
            if (entity.isVideo()){
                info.setMediaType(MediaInfo.MediaType.VIDEO);
            }else {
                info.setMediaType(MediaInfo.MediaType.IMAGE);
            }
            urlList.add(info);
        }
        return urlList;
    }

    @Nullable
    public TemplateInfo template() {
        // A blank template yields null even if templateInfo was parsed before; otherwise a
        // non-null parse result is reused instead of parsing again.
        if (StringUtils.isBlank(template))return null;
        if (templateInfo != null)return templateInfo;
        templateInfo = JsonUtil.jsonToObj(template,TemplateInfo.class);
        return templateInfo;
    }

    @SuppressWarnings("unused")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @SuppressWarnings("unused")
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    @SuppressWarnings("unused")
    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    @SuppressWarnings("unused")
    public long getStoryFormat() {
        return storyFormat;
    }

    public void setStoryFormat(long storyFormat) {
        this.storyFormat = storyFormat;
    }
    @SuppressWarnings("unused")
    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }
    @SuppressWarnings("unused")
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @SuppressWarnings("unused")
    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
