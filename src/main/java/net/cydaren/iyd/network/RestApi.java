/*
 * Builds the address of every server endpoint the app calls. The addresses are string constants
 * grouped into nested interfaces under URL, and a TAG interface holds fixed string keys. Each URL
 * constant passes a path to getAbsoluteUrl, or to getMsgAbsoluteUrl for the push pair. That method
 * reads the stored base_url preference and falls back to a built-in host when it is empty. Because
 * these initializers are method calls, each nested interface resolves all its constants together,
 * once, on the first read of any of its fields. Whatever base_url is stored at that moment stays
 * fixed for that group for the rest of the process.
 */
package net.cydaren.iyd.network;

import android.text.TextUtils;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.utils.PreferencesUtils;

/**
 * Api 集中类
 */
public class RestApi {
    /**
     * Holds the built-in host strings and the endpoint groups. The four host fields are string
     * literals, so they are compile-time constants. Code that reads them gets the literal inlined
     * and does not start initialization of any group. Each nested group is its own interface and
     * is initialized independently of URL and of the other groups.
     */
    public interface URL {
        /**
         * Fallback host for getAbsoluteUrl, and so for nearly every endpoint below; it is used
         * only when no base_url is stored. It has no trailing slash, which matches the leading
         * slash every relative path supplies. For example, Account.GetUserInfo becomes BASE_URL +
         * "/yundong/yd_user/get.json".
         */
        String BASE_URL = "https://api.photoapp.example";//官方API地址

        /**
         * Read only by getMsgAbsoluteUrl, which serves the Message group's push register and
         * unregister paths. A stored base_url replaces this host too. With an override set, the
         * push calls and all other requests go to the same host.
         */
        String BASE_URL_MSG = "http://push.photoapp.example"; // 信鸽
        /**
         * Read only by getStatisticsAbsoluteUrl, which never looks at the stored base_url. No
         * constant in this interface is built from it. Statistic.AppCallback goes through
         * getAbsoluteUrl instead, so it follows the override while statistics addresses do not.
         */
        String BASE_STATISTICS_URL = "http://stats.photoapp.example"; // 统计
        /**
         * Fallback prefix for getH5LiveAbsoluteUrl. Unlike the other hosts, it already ends with
         * the live page path and a trailing slash. The relative part is appended straight after
         * that slash, so a relative value starting with "/" would give a doubled slash.
         */
        String BASE_URL_h5="http://h5.photoapp.example/yd_mobile/live/liveForApp/";

        /**
         * Account, login, SMS-code and some home-feed endpoints. All members resolve at the first
         * read of any one of them. For example, if Login is read, then a new base_url is saved,
         * then Register is read, Register still carries the earlier host.
         */
        interface Account {
            String Register = getAbsoluteUrl("/yundong/yd_user/register.json");
            String AnonymityLogin = getAbsoluteUrl("/yundong/yd_user/loginForVisitor.json");
            String UpdateUserInfo = getAbsoluteUrl("/yundong/yd_user/update.json");
            String UploadBackgroundImg = getAbsoluteUrl("/yundong/yd_user/uploadBackgroundImg.json");
            String uploadPoster = getAbsoluteUrl("/yundong/mompart/uploadPoster.json");
            String GetUserInfo = getAbsoluteUrl("/yundong/yd_user/get.json");
            /**
             * Points at the start-page loader path; the constant name is kept as spelled because
             * callers refer to it by that name.
             */
            String lanuchPic = getAbsoluteUrl("/yundong/app/loadStartPage.json");
            String getUserTel = getAbsoluteUrl("/yundong/yd_user/getUserTel.json");
            String getPriceDefRule = getAbsoluteUrl("/yundong/wx/getPriceDefRule.json");
            String getAdTopList = getAbsoluteUrl("/yundong/yd_activity/getAdTopList.json");
            String getSearchKeywordList = getAbsoluteUrl("/yundong/yd_activity/getSearchKeywordList.json");
            String getAcForeshowList = getAbsoluteUrl("/yundong/yd_activity/getAcForeshowListF.json");
            String getPerLiveActivity = getAbsoluteUrl("/yundong/yd_live/getPerLiveActivity.json");
            // 验证码
            String getPatchca = getAbsoluteUrl("/yundong/tool/getPatchca.json");
            /**
             * getCode requests an SMS code and verifySmsVerificationCode checks it; both sit under
             * smsVerificationCode. getPatchca above is under the separate tool path.
             */
            String getCode = getAbsoluteUrl("/yundong/smsVerificationCode/getCode.json");
            String bindWx = getAbsoluteUrl("/yundong/yd_user/bindWx.json");
            String verifySmsVerificationCode = getAbsoluteUrl("/yundong/smsVerificationCode/verifySmsVerificationCode.json");
            /**
             * getMergeUserInfo reads merge data, and getSubmitMergeUserInfo, despite its get
             * prefix, addresses the submitMergeUserInfo path.
             */
            String getMergeUserInfo = getAbsoluteUrl("/yundong/yd_user/getMergeUserInfo.json");
            String getSubmitMergeUserInfo = getAbsoluteUrl("/yundong/yd_user/submitMergeUserInfo.json");
            //验证码登录
            String loginByCode = getAbsoluteUrl("/yundong/yd_user/loginByCode.json");
            //删除评论
            String delComment = getAbsoluteUrl("/yundong/yd_info/delComment.json");
            /**
             * Differs from Activity.GetMySubscribeList only by the V2 suffix in the path. The two
             * are separate server endpoints, so switching one for the other changes which response
             * the caller receives.
             */
            String getPerAllLiveNumListV2 = getAbsoluteUrl("/yundong/yd_live/getPerAllLiveNumListV2.json");
            // 按内容搜索
            String searchByContentNew = getAbsoluteUrl("/yundong/yd_activity/searchByContentNew.json");
            // 手机号密码登录
            String Login = getAbsoluteUrl("/yundong/yd_user/login.json");
            // 找回密码：重置密码
            String ResetPassword = getAbsoluteUrl("/yundong/yd_user/resetPassword.json");
        }
        /**
         * Paths here come from yd_album, yd_live and yd_info, so the group follows the app's album
         * screens rather than one server prefix. FetchAlbumListPGC and FetchAlbumInfo are two
         * different paths; the second ends in New.
         */
        interface Album {
            // 照片列表
            String FetchAlbumListPGC = getAbsoluteUrl("/yundong/yd_album/getUserGroupAlbumDetail.json");
            String FetchAlbumInfo = getAbsoluteUrl("/yundong/yd_album/getUserGroupAlbumDetailNew.json");

            //关注相册
            String FollowAlbum = getAbsoluteUrl("/yundong/yd_album/addUserFocusAlbum.json");
            //取消关注
            String UnFollowAlbum = getAbsoluteUrl("/yundong/yd_album/cancelUserFocusAlbum.json");
            // 评分
            String setGradeTopicInfo = getAbsoluteUrl("/yundong/yd_live/setGradeTopicInfo.json");
            // 删除图片
            String DelTopicInfos = getAbsoluteUrl("/yundong/yd_info/delTopicInfos.json");
            // 相册贡献者列表
            String FetchAlbumContributor = getAbsoluteUrl("/yundong/yd_album/getAlbumContributor.json");
            // UGC 照片列表
            String FetchAlbumListUGC = getAbsoluteUrl("/yundong/yd_album/getAlbumListUGC.json");
            // 修改相册信息
            String UpdateAlbumInfo = getAbsoluteUrl("/yundong/yd_album/updateAlbumInfo.json");
        }
        /**
         * Largest group. Its paths span yd_user, grapher, account, video, wx, mompart and
         * messageAll, grouped by the app's personal area. Reading any single member resolves every
         * address in the group at once.
         */
        interface Mine {
            // 拉取相册数据
            String FetchAlbumList = getAbsoluteUrl("/yundong/yd_user/getUserAlbumListV2.json");

            //关注与被关注
            String FollowAbout = getAbsoluteUrl("/yundong/yd_user/getSocialUserList.json");

            String GetUserUploadData = getAbsoluteUrl("/yundong/yd_user/getUserUploadPhotoList.json");

            /**
             * The verify endpoints here and in the lines below live under /yundong/user/verify,
             * not under yd_user like most user calls.
             */
            String GetNameAndIdentity = getAbsoluteUrl("/yundong/user/verify/getNameAndIdentity.json");
            String GetShowInfo = getAbsoluteUrl("/yundong/user/verify/showInfo.json");

            // 获取提现条件
            String checkWithdrawCondition = getAbsoluteUrl("/yundong/account/checkWithdrawCondition.json");
            String GetUserVerify = getAbsoluteUrl("/yundong/user/verify/userVerify.json");
            String IsCanUpload = getAbsoluteUrl("/yundong/grapher/system/isCanUpload.json");
            //直播照片管理
            String GetSelectedPhotos = getAbsoluteUrl("/yundong/grapher/getSelectedPhotos.json");
            String GetSelectedAlbums = getAbsoluteUrl("/yundong/grapher/getSelectedAlbumsV2.json");
            String SetSelectedAlbums = getAbsoluteUrl("/yundong/grapher/setSelectedAlbums.json");
            //照片管理首页
            String GetPhotographerInfo = getAbsoluteUrl("/yundong/grapher/getPhotographerInfo.json");
            String GetRestoreDefaultSelectedPhotos = getAbsoluteUrl("/yundong/grapher/restoreDefaultSelectedPhotos.json");
            String removeSelectedPhoto = getAbsoluteUrl("/yundong/grapher/removeSelectedPhoto.json");
            //动态信息
            String GetDynamic = getAbsoluteUrl("/yundong/grapher/getDynamic.json");
            //上传分享视频
            String GetSharingTemplates = getAbsoluteUrl("/yundong/grapher/getSharingTemplates.json");
            String showPicturesForVideo = getAbsoluteUrl("/yundong/video/showPicturesForVideo.json");
            String savePicturesForVideo = getAbsoluteUrl("/yundong/video/savePicturesForVideo.json");
            String getYdActivityById = getAbsoluteUrl("/yundong/yd_activity/getYdActivityById.json");
            String UpdateActivityGps = getAbsoluteUrl("/yundong/mompart/updateActivityGps.json");
            /**
             * The Get and Set names here do not mirror the paths.
             * GetmodifyGrapherInfoDisplayStatus targets modifyGrapherInfoDisplayStatus, while
             * SetmodifyGrapherInfoDisplayStatus targets setGrapherInfoDisplayStatus.
             */
            String GetmodifyGrapherInfoDisplayStatus = getAbsoluteUrl("/yundong/grapher/modifyGrapherInfoDisplayStatus.json");
            String SetmodifyGrapherInfoDisplayStatus = getAbsoluteUrl("/yundong/grapher/setGrapherInfoDisplayStatus.json");
            String GetPartnerData = getAbsoluteUrl("/yundong/mompart/getPartnerData.json");
            String GetBankInfo = getAbsoluteUrl("/yundong/user/verify/getBankInfo.json");
            String GetAccountSettleList = getAbsoluteUrl("/yundong/account/getAccountSettleList.json");
            String AddBank = getAbsoluteUrl("/yundong/user/verify/addBank.json");
            String RemoveBank = getAbsoluteUrl("/yundong/user/verify/removeBank.json");
            String GetUserPopMsg = getAbsoluteUrl("/yundong/yd_user/getUserPopMsg.json");
            // 图片 data
            String GetUserDownloadData = getAbsoluteUrl("/yundong/yd_user/getUserDownloadPhotoList.json");
            /**
             * GetUserActivityThanksData resolves to the getUserApprPhotoList path; match by path,
             * not by name, when tracing a server call.
             */
            String GetUserClaimedData = getAbsoluteUrl("/yundong/yd_user/getUserClaimPhotoList.json");
            String GetUserActivityThanksData = getAbsoluteUrl("/yundong/yd_user/getUserApprPhotoList.json");

            // 获取推荐关注大V
            String GetRecommendUserList = getAbsoluteUrl("/yundong/yd_user/getRecommendUserList.json");
            // 关注中搜索用户
            String SearchUserList = getAbsoluteUrl("/yundong/yd_user/searchUserList.json");
            // 按类型获取用户照片列表
            String UserPhotoListByType = getAbsoluteUrl("/yundong/yd_user/getUserPhotoListByType.json");
            // 消息
            String DeleteMessage = getAbsoluteUrl("/yundong/messageAll/deleteMessage.json");

            // 用户被赞的用户列表
            String LikeMeUserList = getAbsoluteUrl("/yundong/yd_user/getLikeMeUserList.json");
            //我的计划排名
            String MyFamily = getAbsoluteUrl("/yundong/grapher/system/getTeamData.json");
           //各计划占比
            String Assessmentdata = getAbsoluteUrl("/yundong/grapher/system/getAssessmentData.json");
            //我的主页信息
            String UserData = getAbsoluteUrl("/yundong/yd_user/getUserData.json");
            //设置已选照片
            String setSelectedPhotos = getAbsoluteUrl("/yundong/grapher/setSelectedPhotos.json");
            //我的专属拍客主页信息
            String PersonalHomepagea = getAbsoluteUrl("/yundong/grapher/system/getGrapherInfo.json");
            //更换体系
            String ChangeSystem = getAbsoluteUrl("/yundong/grapher/system/changeSystem.json");
           //获取更换体系的状态
            String GetChangeStatus = getAbsoluteUrl("/yundong/grapher/system/getChangeStatus.json");
            //头部信息
            String IntimatePartnerHead = getAbsoluteUrl("/yundong/grapher/system/getClosestData.json");
            //尊敬的队员们
            String IntimatePartner = getAbsoluteUrl("/yundong/grapher/system/getClosestList.json");
           //视频课程详细介绍
            String GetCourseDetail = getAbsoluteUrl("/yundong/grapher/course/getCourseDetail.json");
           //取消更换的体系
            String CancelChangeSystem = getAbsoluteUrl("/yundong/grapher/system/cancelChangeSystem.json");
          //进入课程详情统计次数
            String PostPlayNotify = getAbsoluteUrl("/yundong/grapher/course/postPlayNotify.json");
            /**
             * SearchCourse and the course constants around it all sit under
             * /yundong/grapher/course, alongside the grapher/system endpoints in the same group.
             */
            String SearchCourse = getAbsoluteUrl("/yundong/grapher/course/searchCourse.json");
             //首页课程
            String getRecommendationCourse = getAbsoluteUrl("/yundong/grapher/course/getRecommendationCourse.json");
            //初级课程
            String GetAllLearnCourse = getAbsoluteUrl("/yundong/grapher/course/getAllLearnCourse.json");
            // 课程分类
            String GetCourseClassify = getAbsoluteUrl("/yundong/grapher/course/getCourseClassify.json");
            //高级课程
            String GetAdvanceLearnCoure = getAbsoluteUrl("/yundong/grapher/course/getAdvanceLearnCourse.json");
            // 获取utype和SysType
            String GetUtypeAndSysType = getAbsoluteUrl("/yundong/grapher/system/getUtypeAndSysType.json");
            /**
             * Also a grapher/course endpoint, separate from the course listing paths above.
             */
            String GetAssumeRolePlay = getAbsoluteUrl("/yundong/grapher/course/getAssumeRolePlay.json");

            //获取拍客收款信息
            String GetAccountDetail = getAbsoluteUrl("/yundong/account/getAccountDetail.json");
            //获取订单流水详细
            String GetSettleAccountDetail = getAbsoluteUrl("/yundong/account/getSettleAccountDetail.json");
            //获取订单流水详细
            String GetOrderRecordDetailList = getAbsoluteUrl("/yundong/account/getOrderRecordDetailList.json");
            //获取拍客收入明细
            String GetAccountSettleRecordList = getAbsoluteUrl("/yundong/account/getAccountSettleRecordList.json");
            //获取月入流水明细
            String GetMonthAccountList = getAbsoluteUrl("/yundong/account/getSettleRecordDetailList.json");
            //提现
            String Withdraw = getAbsoluteUrl("/yundong/account/withdraw.json");
            //获取拍摄用户数量
            String GetAllowanceRate = getAbsoluteUrl("/yundong/grapher/getYdDownloadUserCount.json");
            //获取用户信息
            String getUserBasicInfoNew = getAbsoluteUrl("/yundong/yd_user/getUserBasicInfoNew.json");
            // 生成图片url
            String GetgeneralOssRequestMap = getAbsoluteUrl("/yundong/yd/upload/generalOssRequestMap.json");
            /**
             * XgConfig and updateXgConfig use yd_xgconfig on the main host, not getMsgAbsoluteUrl.
             * They follow the same base as the rest of this group, unlike Message.Registe.
             */
            String XgConfig = getAbsoluteUrl("/yundong/yd_xgconfig/getXgConfig.json");
            String updateXgConfig = getAbsoluteUrl("/yundong/yd_xgconfig/updateXgConfig.json");
            /**
             * The registration address comes from the grapher/system path; only the path is fixed
             * here, and the server decides the value returned.
             */
            String GetRegisterURL = getAbsoluteUrl("/yundong/grapher/system/getRegisterURL.json");

            // 视频专区
            String GetUserVideoActivityList = getAbsoluteUrl("/yundong/video/getUserVideoActivityList.json");
            /**
             * GenerationHomePage resolves to grapher/system/getClosestDetail, next to the
             * getClosestData and getClosestList constants used for IntimatePartnerHead and
             * IntimatePartner.
             */
            String GenerationHomePage = getAbsoluteUrl("/yundong/grapher/system/getClosestDetail.json");
            String GetUserActivitySubmitVideoList = getAbsoluteUrl("/yundong/video/getUserActivitySubmitVideoList.json");
            String GetUserOrderListByBatchNo = getAbsoluteUrl("/yundong/video/getUserOrderListByBatchNo.json");
            String getTemplateByActivityId = getAbsoluteUrl("/yundong/video/getTemplateByActivityId.json");
            String delOnePictures = getAbsoluteUrl("/yundong/video/delOnePicturesForVideo.json");
            String createPersonalVideo = getAbsoluteUrl("/yundong/video/createPersonalVideo.json");
            //获取会员信息
            String getMembershipInfo = getAbsoluteUrl("/yundong/yd_user/getMembershipInfo.json");
            /**
             * The membership-related calls mix prefixes. Storage space is under yd_user, while
             * saving and querying the membership order go through the wx path.
             */
            String GetOverplusStorageSpace = getAbsoluteUrl("/yundong/yd_user/getOverplusStorageSpace.json");
            String SaveMembershipOrderInfo = getAbsoluteUrl("/yundong/wx/saveMembershipOrderInfo.json");
            String WxMembershipOrderQuery = getAbsoluteUrl("/yundong/wx/wxMembershipOrderQuery.json");
            String setUserSafeguardTopic = getAbsoluteUrl("/yundong/yd_user/setUserSafeguardTopic.json");
            // 我参与的活动
            String Activities = getAbsoluteUrl("/yundong/yd_user/getUserActivities.json");
            // 我点赞的内容
            String FavoritesItem = getAbsoluteUrl("/yundong/yd_user/getUserFavorites.json");
            // 用户照片列表
            String FetchPhotoList = getAbsoluteUrl("/yundong/yd_user/getUserPhotoList.json");
            // 关注数
            String GetConcernCount = getAbsoluteUrl("/yundong/yd_user/getConcernCount.json");
            // 被关注数
            String GetHaveMeCount = getAbsoluteUrl("/yundong/yd_user/getHaveMeCount.json");
            // 活动下的头部统计
            String GetUserAlbumHeadCount = getAbsoluteUrl("/yundong/yd_user/getUserAlbumHeadCount.json");
            // 与我相关：报名
            String GetUserBookingData = getAbsoluteUrl("/yundong/yd_user/getUserBookingData.json");
            // 与我相关：圈人
            String GetUserCircledData = getAbsoluteUrl("/yundong/yd_user/getUserCircledData.json");
            // 用户的套餐订单
            String getUserPackOrder = getAbsoluteUrl("/yundong/wx/getUserPackOrder.json");
            // 个人主页：有我的作品
            String GetContainsMine = getAbsoluteUrl("/yundong/yd_user/getContainsMine.json");
            // 个人主页：用户的作品
            String GetUserWorks = getAbsoluteUrl("/yundong/yd_user/getUserWorks.json");
        }

        /**
         * Feedback, report, MD5 pre-check and watermark-free image endpoints shared across
         * screens. This small group initializes without touching the larger groups.
         */
        interface Common {
            String SendFeedback = getAbsoluteUrl("/yundong/yd_feedback/addFeedback.json");
            String Report = getAbsoluteUrl("/yundong/yd_info/addReport.json");
            //获取举报信息
            String GetReportInfo = getAbsoluteUrl("/yundong/yd_info/getReportInfo.json");
            // 上传前校验图片 MD5
            String URL_UPLOAD_CHECK_PIC_MD5 = getAbsoluteUrl("/yundong/yd/upload/checkMd5.json");
            // 分享成功后获取无水印图
            String GetNoWaterPic = getAbsoluteUrl("/yundong/yd_share/getNoWaterPic.json");
        }

        interface Activity {

            String CompetionVideoStatus = getAbsoluteUrl("/yundong/video/getCompetionVideoStatus.json");
            /**
             * This path has no .json suffix, and getAbsoluteUrl adds nothing. The address is
             * exactly base + path. The same holds for every suffix-less entry in the file, such as
             * Race, most mompart paths in List, and pay.wxrewardOne.
             */
            String FetchNumList = getAbsoluteUrl("/yundong/app/getPhotoByRunNumber");

            // 图片墙
            String GetLiveAlbumListV286 = getAbsoluteUrl("/yundong/yd_info/getActivityImageList.json");

            // 按赛事分享基金
            String GetShareFond = getAbsoluteUrl("/yundong/yd_info/shareFond.json");
            // 有约评论
            String GetTopicInfoStream = getAbsoluteUrl("/yundong/yd_info/getTopicInfoStream.json");

            /**
             * GetVideoStream is under the video prefix, while the activity detail and favourite
             * calls below are under yd_info.
             */
            String GetVideoStream = getAbsoluteUrl("/yundong/video/getVideoStream.json");
            String ActivityDetail = getAbsoluteUrl("/yundong/yd_info/getActivityDetail.json");
            String AddFavouriteActivityOrTopic = getAbsoluteUrl("/yundong/yd_info/addUserFavourite.json");
            /**
             * Same path as SaveUserAttentionStatus below. The two constants hold equal strings, so
             * either name reaches the one addUserSocial endpoint.
             */
            String AddFollowSomebody = getAbsoluteUrl("/yundong/yd_info/addUserSocial.json");
            // 直播 关注取消关注
            String SaveUserAttentionStatus = getAbsoluteUrl("/yundong/yd_info/addUserSocial.json");

            /**
             * Print-order record list and detail use the ps prefix shared with the Order group's
             * print calls.
             */
            String GetPrintOrderRecordList = getAbsoluteUrl("/yundong/ps/getPrintOrderRecordList.json");
            String GetPrintOrderRecordDetail = getAbsoluteUrl("/yundong/ps/getPrintOrderRecordDetail.json");


            // 多张照片获取价格
            String GetThanksManyList = getAbsoluteUrl("/yundong/wx/priceInfoMany.json");
            /**
             * GetOriginImgUrl resolves to wx/apprDownload, and ThanksTotalFee to wx/prive_interval
             * with no .json suffix.
             */
            String GetOriginImgUrl = getAbsoluteUrl("/yundong/wx/apprDownload.json");
            String ThanksTotalFee = getAbsoluteUrl("/yundong/wx/prive_interval");
            /**
             * Same path as Live.FetchNumerPlateList, so both constants produce the same address.
             * AddBindLiveInfo and DeleteBindLiveInfo below are the add and delete calls on that
             * yd_live number list.
             */
            String GetUserBindLiveInfo = getAbsoluteUrl("/yundong/yd_live/getPerLiveNumList.json");
            String AddBindLiveInfo = getAbsoluteUrl("/yundong/yd_live/addPerLiveNum.json");
            String DeleteBindLiveInfo = getAbsoluteUrl("/yundong/yd_live/delPerLiveNum.json");
            // HotphotosV286
            String GetActivityPhotoUGCList = getAbsoluteUrl("/yundong/yd_album/getUgcList.json");
            /**
             * RecommendPhotoInfo is under yd_intel, while the album lookups around it are under
             * yd_album.
             */
            String RecommendPhotoInfo = getAbsoluteUrl("/yundong/yd_intel/recommend.json");
            String RecommendAlbumInfo = getAbsoluteUrl("/yundong/yd_album/getRecommendAlbum.json");
            String GetPhotoAlbumInfo = getAbsoluteUrl("/yundong/yd_album/getAlbumInfo.json");
            // 相册-查找所有相册（直播大厅）
            String SearchAllAlbumInfos = getAbsoluteUrl("/yundong/yd_album/searchAlbum.json");

            // 限时广告上传图
            String GetActivityBanner = getAbsoluteUrl("/yundong/yd_banner/getActivityBanner.json");
            String GetActivityAd = getAbsoluteUrl("/yundong/yd_ad/getActivityAD.json");
            /**
             * Targets getPerAllLiveNumList without the V2 suffix; Account.getPerAllLiveNumListV2
             * is a separate endpoint.
             */
            String GetMySubscribeList = getAbsoluteUrl("/yundong/yd_live/getPerAllLiveNumList.json");
            String GetActivityStatus = getAbsoluteUrl("/yundong/yd_album/getActivity.json");
            /**
             * The price-difference check is under wx, next to the other payment-related price
             * calls.
             */
            String GetcheckPriceDifference = getAbsoluteUrl("/yundong/wx/getPicDifferencePrice.json");
            String GetRedirectUrl = getAbsoluteUrl("/yundong/product/getRedirectUrl.json");
            String getThanksGivingActivities = getAbsoluteUrl("/yundong/grapher/getThanksGivingActivities.json");
            // 创建相册
            String AddPhotoAlbum = getAbsoluteUrl("/yundong/yd_activity/addPhotoAlbum.json");
            // 修改相册
            String UpdatePhotoAlbum = getAbsoluteUrl("/yundong/yd_activity/updatePhotoAlbum.json");
            // 修改相册状态
            String UpdateAlbumStatus = getAbsoluteUrl("/yundong/yd_activity/updateAlbumStatus.json");
            // 报名号牌信息
            String GetUserBookingInfo = getAbsoluteUrl("/yundong/yd_activity/getUserBookingInfo.json");
            /**
             * Add and update for booking info pair with GetUserBookingInfo above; all three share
             * the yd_activity prefix.
             */
            String AddUserBookingInfo = getAbsoluteUrl("/yundong/yd_activity/addUserBookingInfo.json");
            String UpdateUserBookingInfo = getAbsoluteUrl("/yundong/yd_activity/updateUserBookingInfo.json");
            // 发布活动
            String CreateActivity = getAbsoluteUrl("/yundong/yd_activity/createActivity.json");
            // 编辑活动
            String UserUpdateActivity = getAbsoluteUrl("/yundong/yd_activity/userUpdateActivity.json");
            // 活动分类
            String GetAllClassification = getAbsoluteUrl("/yundong/yd_activity/getAllClassification.json");
            // 标签相关素材
            String GetTagRelevantData = getAbsoluteUrl("/yundong/yd_info/getTagRelevantData.json");
            // 某一分类下的活动及其素材
            String GetActivityMaterialByLabel = getAbsoluteUrl("/yundong/yd_activity/getActivityMaterialByLabel.json");
        }

        /**
         * None of these four paths ends in .json. raceAlbumDetailTimePeriod and getTimeSection
         * share the last segment, but one is under dynamic and the other under yd_activity, so
         * they are different endpoints.
         */
        interface Race {
            String racelocationlist = getAbsoluteUrl("/yundong/dynamic/getGpsList");
            String raceAlbumDetailTimePeriod = getAbsoluteUrl("/yundong/dynamic/getTimeSection");
            String getTimeSection = getAbsoluteUrl("/yundong/yd_activity/getTimeSection");
            String raceAlbumDetailPhotoList = getAbsoluteUrl("/yundong/dynamic/getDynamicPhotoList");
        }

        /**
         * Story endpoints are under yd_story, except UploadNativeMaterial, which uses the tool
         * upload path.
         */
        interface Story {
            // 在原生工具中 【导入本地素材】时上传视频素材
            String UploadNativeMaterial = getAbsoluteUrl("/yundong/tool/uploadVideo.json");
            // 生成、修改故事
            String GenerateStory = getAbsoluteUrl("/yundong/yd_story/generateStory.json");
            String UpdateStory = getAbsoluteUrl("/yundong/yd_story/updateStory.json");
            // 用户在活动下的 UGC 图片
            String GetUGCOneselfAndOthers = getAbsoluteUrl("/yundong/yd_story/getUGCOneselfAndOthers.json");
            // 发布视频故事
            String PublishVideoStory = getAbsoluteUrl("/yundong/yd_story/publishVideoStory.json");
            // 故事详情、删除故事
            String GetStoryInfoById = getAbsoluteUrl("/yundong/yd_story/getStoryInfoById.json");
            /**
             * GetStoryInfoById and DelStory share the existing comment above and are separate
             * paths for read and delete.
             */
            String DelStory = getAbsoluteUrl("/yundong/yd_story/delStory.json");
            // 活动的视频故事模板
            String GetVideoModuleList = getAbsoluteUrl("/yundong/yd_story/getVideoModuleList.json");
        }

        /**
         * Topic calls are mostly under yd_info. GetStoryList reaches into yd_story even though it
         * belongs to this group.
         */
        interface Topic {

            String AddTopicInfoComment = getAbsoluteUrl("/yundong/yd_info/addTopicInfoComment.json");

            String GetTopicInfoDetail = getAbsoluteUrl("/yundong/yd_info/getUserTopicInfoDetail.json");

            String DelTopicInfo = getAbsoluteUrl("/yundong/yd_info/delTopicInfoByUser.json");
            // 发布 UGC
            String AddTopicInfo = getAbsoluteUrl("/yundong/yd_info/addTopicInfo.json");
            // 活动(话题)下的故事列表
            String GetStoryList = getAbsoluteUrl("/yundong/yd_story/getStoryList.json");
            // 已上传素材归属到活动
            String UpdateTopicActivityId = getAbsoluteUrl("/yundong/yd_info/updateTopicActivityId.json");
        }

        /**
         * Claim, activity-list and home-page work endpoints, plus the bare base address used by
         * seting_base_url.
         */
        interface Work {
            //作品申领
            String ChangeUserClaim = getAbsoluteUrl("/yundong/yd_user/changeUserClaim.json");
            // 配置基础ip 方便调试
            String seting_base_url = getAbsoluteUrl("");
            // 可归属的活动列表
            String ActivityList = getAbsoluteUrl("/yundong/yd_activity/getUserActivityList.json");
            // 我的作品
            String WorkListInHomePage = getAbsoluteUrl("/yundong/yd_user/getWorkListInHomePage.json");
        }

        /**
         * Home, discovery and moment endpoints. Most mompart paths here lack .json, while the
         * yd_portal and yd_user ones have it.
         */
        interface List {
            // 首页推荐
            String GetMainPageData = getAbsoluteUrl("/yundong/yd_portal/getPortalActivityV3.json");

            // 首页运动列表
            String GetMainMenuListData = getAbsoluteUrl("/yundong/yd_portal/getMenuList.json");

            //发现 动约伙伴
            String GetMomentAndPartnerList = getAbsoluteUrl("/yundong/mompart/getMomentList");//发现 动约伙伴相册列表
            //获取直播赛事分组相册
            String GroupAlbumPublic = getAbsoluteUrl("/yundong/yd_album/getGroupAlbumPublic.json");
            /**
             * The mompart create, edit, detail, search and follow paths on these lines are used
             * verbatim with no suffix.
             */
            String CreatMomentAndPartner = getAbsoluteUrl("/yundong/mompart/createAlbum");//创建动约单
            String SaveMomentInfoDetail = getAbsoluteUrl("/yundong/mompart/editAlbum");//编辑动约单
            String MomentInfoDetail = getAbsoluteUrl("/yundong/mompart/momentDetail");//动约主详情
            String GetMomentAndPartnerSerachList = getAbsoluteUrl("/yundong/mompart/findMoment");//动约伙伴搜索
            String FollowAndFansList = getAbsoluteUrl("/yundong/mompart/getFollowUserList");//关注与粉丝
            String PartnersList = getAbsoluteUrl("/yundong/mompart/getFollowedUserList");//动消息

            //获取邀请码
            String GetInviteCode = getAbsoluteUrl("/yundong/mompart/inviteCode");
            /**
             * Resolves to wx/priceInfo with no suffix, a different endpoint from
             * Activity.GetThanksManyList at wx/priceInfoMany.json.
             */
            String GetDownLoadDetail = getAbsoluteUrl("/yundong/wx/priceInfo");
            String SavePrintAddrInfo = getAbsoluteUrl("/yundong/ps/SavePrintAddrInfo.json");
            /**
             * Same path as Order.GetPrintAddrInfo, so both constants hold equal strings.
             */
            String GetPrintAddrInfo = getAbsoluteUrl("/yundong/ps/getPrintAddrInfo.json");
            String AddOrReduceMember = getAbsoluteUrl("/yundong/mompart/saveUserFocus");
            String GetActivityIdAccodingToInviteCode = getAbsoluteUrl("/yundong/mompart/codeToId");
            // 标签下的赛事列表
            String RaceListHome = getAbsoluteUrl("/yundong/yd_portal/getRaceListHome.json");
            // 我关注的图集
            String GetUserCarePhotoInfo = getAbsoluteUrl("/yundong/yd_user/getUserCarePhotoInfo.json");
            // 我的图集
            String GetUserPhotoInfo = getAbsoluteUrl("/yundong/yd_user/getUserPhotoInfo.json");

        }

        /**
         * Uses two builders. The push register pair goes through getMsgAbsoluteUrl, and the
         * message-list calls go through getAbsoluteUrl. With nothing stored, they reach different
         * hosts (BASE_URL_MSG and BASE_URL); with a base_url stored, they reach the same host.
         */
        interface Message {

            /**
             * Register and unregister are the only constants built with getMsgAbsoluteUrl, under
             * the xg_push_service prefix rather than yundong.
             */
            String Registe = getMsgAbsoluteUrl("/xg_push_service/xg_push/register.json");
            String Unregiste = getMsgAbsoluteUrl("/xg_push_service/xg_push/unregister.json");

            /**
             * From here on the group switches back to getAbsoluteUrl and the messageAll prefix.
             */
            String SetAllRead = getAbsoluteUrl("/yundong/messageAll/setAllReadStatus.json");
            String GetUnReadCount = getAbsoluteUrl("/yundong/messageAll/countNotRead.json");
            String GetPersonalMsgList = getAbsoluteUrl("/yundong/messageAll/getMessageList2.json");
            String GetSystemMsgList = getAbsoluteUrl("/yundong/messageAll/getSysMessageList.json");
        }

        /**
         * The videopay path begins with a space. getAbsoluteUrl trims the relative part, so the
         * result is the base followed directly by /yundong/cvideo/videoPay.json. wxrewardOne has
         * no .json suffix while wxrewardMany does.
         */
        interface pay {
            String wxrewardOne = getAbsoluteUrl("/yundong/wx/rewardOne");
            String wxrewardMany = getAbsoluteUrl("/yundong/wx/rewardMany.json");
            String wxOrderPayment = getAbsoluteUrl("/yundong/wx/orderPayment.json");
            /**
             * payBySponsor and getProductRedirectUrl sit in this group, while FreeCa.payByFreeca
             * is kept in its own group even though it also uses the wx prefix.
             */
            String payBySponsor = getAbsoluteUrl("/yundong/wx/payBySponsor.json");
            String getProductRedirectUrl = getAbsoluteUrl("/yundong/product/getProductRedirectUrl.json");
            // 用户购买免费券
            String wxbuyfreeca = getAbsoluteUrl("/yundong/wx/userBuyFreeca");
            // 赞助视频
            String videopay = getAbsoluteUrl(" /yundong/cvideo/videoPay.json");
            /**
             * Queries the cvideo order created through videopay, under the same cvideo prefix.
             */
            String videopayquery = getAbsoluteUrl("/yundong/cvideo/queryWxOrder.json");
            // 购买套餐
            String rewardGoods = getAbsoluteUrl("/yundong/wx/rewardGoods.json");
        }

        /**
         * Free-voucher endpoints. getUserFreecaCount and getFreecaInfo are under freeca, while
         * payByFreeca is under wx.
         */
        interface FreeCa{
            // 获取用户拥有的免费券
            String getUserFreecaCount = getAbsoluteUrl("/yundong/freeca/getUserFreecaCount.json");
            // 使用免费券购买
            String payByFreeca = getAbsoluteUrl("/yundong/wx/payByFreeca.json");
            // 获取免费券信息
            String getFreecaInfo = getAbsoluteUrl("/yundong/freeca/getFreecaInfo.json");
        }


        /**
         * Order, print-service and token endpoints. GetOrderPayStatus and GetOrderQuery hold the
         * same string, and refreshToken lives in this group.
         */
        interface Order {
            String GetOrderList = getAbsoluteUrl("/yundong/wx/getOrderList.json");
            String GetPrintServerState = getAbsoluteUrl("/yundong/ps/getPrintServerState.json");
            String GetPrintServerRule = getAbsoluteUrl("/yundong/ps/getPrintServerRule.json");
            String GetPrintServerInfo = getAbsoluteUrl("/yundong/ps/getPrintServerInfo.json");
            String GetOrderDetailInfo = getAbsoluteUrl("/yundong/wx/getOrderByTradeNo.json");
            /**
             * Equal to List.GetPrintAddrInfo; both resolve to ps/getPrintAddrInfo.json.
             */
            String GetPrintAddrInfo = getAbsoluteUrl("/yundong/ps/getPrintAddrInfo.json");
            String SavePrintTopic = getAbsoluteUrl("/yundong/ps/SavePrintTopic.json");
            String GetUserPurchasedTopicList = getAbsoluteUrl("/yundong/wx/getUserPurchasedTopicList.json");
            String GetRewardAndOrderList = getAbsoluteUrl("/yundong/ps/getRewardAndOrderList.json");
            String SavePrintOrderInfo = getAbsoluteUrl("/yundong/ps/savePrintOrderInfo.json");
            String GetPrintPriceAndPrintType = getAbsoluteUrl("/yundong/ps/getPrintPriceAndPrintType.json");
            String GetFreight = getAbsoluteUrl("/yundong/ps/getFreight.json");
            String WxPrintOrderQuery = getAbsoluteUrl("/yundong/ps/wxPrintOrderQuery.json");
            /**
             * Resolves to wx/wxorderQuery.json. GetOrderQuery below holds the same string, so both
             * names give one address.
             */
            String GetOrderPayStatus = getAbsoluteUrl("/yundong/wx/wxorderQuery.json");
            // 刷新Token
            String refreshToken = getAbsoluteUrl("/yundong/auth/refreshToken.json");
            // 免费券订单查询
            String GetFreeCaOrderPayStatus = getAbsoluteUrl("/yundong/wx/freecaOrderQuery.json");
            // 获取推荐服务信息与是否弹框判断
            String getDisplayXieyi = getAbsoluteUrl("/yundong/app/getDisplayXieyi.json");
            /**
             * setDisplayXieyi pairs with getDisplayXieyi above under the app prefix.
             */
            String setDisplayXieyi = getAbsoluteUrl("/yundong/app/setDisplayXieyi.json");
            // 套餐订单查询，与 GetOrderPayStatus 同一接口
            String GetOrderQuery = getAbsoluteUrl("/yundong/wx/wxorderQuery.json");
        }

        /**
         * Photographer.GetPhotographerInfo and Mine.GetPhotographerInfo share a simple name but
         * point at different paths (edit_information and getPhotographerInfo.json). References
         * need the group qualifier to pick the right one.
         */
        interface Photographer {
            String GetPhotographerInfo = getAbsoluteUrl("/yundong/grapher/edit_information");
            //获取拍摄技能数据
            String GetPhotographerSkillList = getAbsoluteUrl("/yundong/grapher/getPhotoGrapherSkill.json");
            String updatePhotographerInfo = getAbsoluteUrl("/yundong/grapher/modifyPhotoGrapher.json");
            /**
             * No .json suffix, used as written.
             */
            String deletePhotographerProductPhoto = getAbsoluteUrl("/yundong/grapher/delPhotoGrapherProduct");
        }

        /**
         * Upload endpoints across tool, mompart and grapher prefixes. UploadPhotographerProduct
         * has no .json suffix.
         */
        interface Multimedia {
            String UploadImgV280 = getAbsoluteUrl("/yundong/tool/uploadOriginPic.json");
            String uploadWatermark = getAbsoluteUrl("/yundong/mompart/uploadWatermark.json");
            String UploadPhotographerProduct = getAbsoluteUrl("/yundong/grapher/imgUpload");
            String uploadStartPage = getAbsoluteUrl("/yundong/mompart/uploadStartPage.json");
            /**
             * This mompart update path is separate from Search.getPictureForFaceSearch and
             * delPictureForFaceSearch, which live under faceSearch.
             */
            String updatePictureForFaceSearch = getAbsoluteUrl("/yundong/mompart/updatePictureForFaceSearch.json");
            String updateWeChatAndPoster = getAbsoluteUrl("/yundong/mompart/updateWeChatAndPoster.json");
            //从h5直播上传图片
            String upLoadH5LiveImage = getAbsoluteUrl("/yundong/tool/convertWebPicToAliossForAndroid.json");
            // 上传图片
            String UploadImg = getAbsoluteUrl("/yundong/tool/uploadImg.json");
        }

        /**
         * Version check only; a single constant, so this group initializes without resolving any
         * other group.
         */
        interface Config {
            // 校验版本号
            String GetLast = getAbsoluteUrl("/yundong/pk_version/getLast.json");
        }


        interface Tag {
            /**
             * Same path as Live.FetchNumPhotoList, so both constants hold equal strings.
             * DelectAlbum below is a mompart path placed in this group.
             */
            String SearchPhotoByTagExact = getAbsoluteUrl("/yundong/yd_live/getGameNumPhotoList.json");
            String DelectAlbum = getAbsoluteUrl("/yundong/mompart/delectAlbum.json");
            // 为图片添加标签
            String AddPhotoTag = getAbsoluteUrl("/yundong/yd_tag/addPhotoTag.json");
            // 最近使用的标签
            String LatestTagList = getAbsoluteUrl("/yundong/yd_tag/getLatestTagList.json");
            // 热门标签
            String HotTagList = getAbsoluteUrl("/yundong/yd_tag/getHotTagList.json");
            // 推荐标签
            String RecommendTagList = getAbsoluteUrl("/yundong/yd_tag/getRecommendTagList.json");
            // 搜索相关标签
            String RelatedTagList = getAbsoluteUrl("/yundong/yd_tag/getRelatedTagList.json");
            // 按标签搜索活动中的图片
            String SearchPhotoByTag = getAbsoluteUrl("/yundong/yd_tag/searchPhotoByTag.json");
            // 保存用户标签及其顺序
            String UpdateUserTags = getAbsoluteUrl("/yundong/yd_tag/updateUserTags.json");
        }


        interface Statistic {
            /**
             * Built with getAbsoluteUrl, so it follows a stored base_url, unlike addresses from
             * getStatisticsAbsoluteUrl, which always use BASE_STATISTICS_URL.
             */
            String AppCallback = getAbsoluteUrl("/yundong/statistic/callback.json");
        }


        /**
         * Face search, race-number binding, safeguard-name and account-cancel endpoints. The V2
         * and V3 addPerLiveNum paths are distinct endpoints under yd_live.
         */
        interface Search {

            /**
             * Photo and video face search use separate prefixes (faceSearch and video) with the
             * same final segment.
             */
            String searchFaceDetect = getAbsoluteUrl("/yundong/faceSearch/getFaceSearchPhoto.json");
            String searchVideoFaceDetect = getAbsoluteUrl("/yundong/video/getFaceSearchPhoto.json");
            String saveSearchFaces = getAbsoluteUrl("/yundong/faceSearch/saveSearchFaces.json");
            String getPhotoListByGameNum = getAbsoluteUrl("/yundong/faceSearch/getPhotoListByGameNum.json");

            String getFaceAndGameNumSearchPhotoV2 = getAbsoluteUrl("/yundong/faceSearch/getFaceAndGameNumSearchPhotoV2.json");
            //添加用户号牌
            String addPerLiveNum_V2 = getAbsoluteUrl("/yundong/yd_live/addPerLiveNum_V2.json");
            //绑定用户信息
            String addPerLiveNum_V3 = getAbsoluteUrl("/yundong/yd_live/addPerLiveNum_V3.json");

            /**
             * No .json suffix, used verbatim.
             */
            String searchActivityObscure = getAbsoluteUrl("/yundong/app/getActivityByName");

            //获取面部信息
            String getPictureForFaceSearch = getAbsoluteUrl("/yundong/faceSearch/getPictureForFaceSearch.json");
            String delPictureForFaceSearch = getAbsoluteUrl("/yundong/faceSearch/delPictureForFaceSearch.json");
            //删除 列表制定id信息
            String delProfileListById = getAbsoluteUrl("/yundong/faceSearch/delProfileListById.json");
            //获取上次使用面部信息
            String getLastUseFaceSearchProfile = getAbsoluteUrl("/yundong/faceSearch/getLastUseFaceSearchProfile.json");
            // 获取面部信息总的列表
            String getProfileListByUid = getAbsoluteUrl("/yundong/faceSearch/getProfileListByUid.json");
            // 设置保护名
            String setUserSafeguard = getAbsoluteUrl("/yundong/yd_user/setUserSafeguard.json");
            /**
             * getLegalList is under the view prefix, unlike the yd_user safeguard and cancel calls
             * around it.
             */
            String getLegalList = getAbsoluteUrl("/yundong/view/getLegalList.json");
            // 获取用户安全保护名
            String getUserSafeguard = getAbsoluteUrl("/yundong/yd_user/getUserSafeguard.json");
            // 注销账号条件
            String getUserCancel = getAbsoluteUrl("/yundong/yd_user/getUserCancel.json");
            // 提交注销申请
            String setUserCancel = getAbsoluteUrl("/yundong/yd_user/setUserCancel.json");
        }

        /**
         * FetchNumerPlateList matches Activity.GetUserBindLiveInfo, and FetchNumPhotoList matches
         * Tag.SearchPhotoByTagExact, so each pair resolves to the same address.
         */
        interface Live {
            // 获取号牌列表
            String FetchNumerPlateList = getAbsoluteUrl("/yundong/yd_live/getPerLiveNumList.json");
            // 获取有号牌命名的照片列表
            String FetchNumPhotoList = getAbsoluteUrl("/yundong/yd_live/getGameNumPhotoList.json");
            // 获取直播地图 GPS 文件地址
            String FetchGPXFileUrl = getAbsoluteUrl("/yundong/yd_live/getLiveMapGpsFileUrl.json");

        }

        /**
         * Share endpoints are under yd_share, except ShareMoment, which is mompart/shareCode with
         * no suffix.
         */
        interface Share {
            String SharePhotoAlbum = getAbsoluteUrl("/yundong/yd_share/shareActivityPhoto.json");
            String ShareActivity = getAbsoluteUrl("/yundong/yd_share/shareActivityInfo.json");
            String ShareTopic = getAbsoluteUrl("/yundong/yd_share/shareTopic.json");
            String ShareTopicInfo = getAbsoluteUrl("/yundong/yd_share/shareUserTopicInfo.json");
            String ShareStory = getAbsoluteUrl("/yundong/yd_share/shareUserStory.json");
            String ShareDownloadUrl = getAbsoluteUrl("/yundong/yd_share/shareDownLoad.json");
            String shareFreecaCouponDownload = getAbsoluteUrl("/yundong/yd_share/shareFreecaCouponDownload.json");
            String SharePerLive = getAbsoluteUrl("/yundong/yd_share/sharePerLive.json");
            String SinglePicShareAppCallback = getAbsoluteUrl("/yundong/yd_share/singlepicshare.json");
            String ShareMoment = getAbsoluteUrl("/yundong/mompart/shareCode");//分享动约单
            // 分享用户照片
            String ShareUserPhoto = getAbsoluteUrl("/yundong/yd_share/shareUserPhoto.json");
        }
    }

    // topic
    public interface TAG {
        /**
         * TAG members are plain literals and so compile-time constants. Reading them never
         * triggers a preferences read, and their values are copied into the code that uses them,
         * so editing one needs that code recompiled. Values are not all distinct:
         * tagGenerationHomePage and tagPersonal both hold "tagPersonal", so a comparison by value
         * treats them as one key.
         */
        String getUserData = "tagUserData";
        String getOrderPayStatus = "getOrderPayStatus";
        /**
         * 个人号牌主页请求
         */
        String tagGenerationHomePage = "tagPersonal";
        /**
         * 我的主页
         */
        String tagPersonalHomepagea = "tagPersonalHomepagea";
        /**
         * 个人号牌聚焦
         */
        String tagPersonal = "tagPersonal";
        /**
         * 排行榜
         */
        String tagIntimatePartner = "tagIntimatePartner";
        /**
         * 私信列表
         */
        String tagGetMsgList = "tagGetMsgList";
        /**
         * 获取图片
         */
        String tagDownloadPictures = "tagDownloadPictures";
        /**
         * 获取清除未读消息
         */
        String tagSetAllMsgAsRead = "tagSetAllMsgAsRead";
        /**
         * 获取未读消息数量
         */
        String tagGetUnreadMsgNum = "tagGetUnreadMsgNum";

        /**
         * 注册推送监听
         */
        String tagRegistePush = "tagRegistePush";

        /**
         * 注销推送监听
         */
        String tagUnregistePush = "tagUnregistePush";
        /**
         * 删除视频中某一个作品
         */
        String tagDelOnePicturesForVideo = "tagDelOnePicturesForVideo";

        /**
         * 生成个人视频
         */

        String tagCreatePersonalVideo = "tagCreatePersonalVideo";

        /**
         * 获取面部信息总的列表
         */
        String tagGetProfileListByUid = "tagGetProfileListByUid";
        /**
         * 获取面部照片
         */
        String tagGetPictureForFaceSearch = "tagGetPictureForFaceSearch";
        /**
         * 连续请求相册接口
         */
        String tagGetAlbumListV260 = "tagGetAlbumListV260";
        /**
         * 删除面部照片
         */
        String tagDelPictureForFaceSearch = "tagDelPictureForFaceSearch";
        /**
         * 获取下载 详细 起始time
         */
        String tagGetDownloadDetailInfo = "tagGetDownloadDetailInfo";
        /**
         * 删除消息
         */
        String tagDeleteMessage = "DeleteMessage";
        /**
         * 获取我关联的用户
         */
        String tagGetUsersConcernInfo = "tagGetUsersConcernInfo";
        /**
         * 删除列表指定ID信息
         */
        String tagDelProfileListById = "tagDelProfileListById";
        /**
         * 我关注的搜索用户
         */
        String tagConcernSearchUser = "tagConcernSearchUser";

        /**
         * 按类型获取用户照片列表
         */
        String tagUserPhotoListByType = "UserPhotoListByType";

        /**
         * 获取页面异步加载项
         */
        String tagGetShowInfo = "tagGetShowInfo";
        /**
         * 获取个人信息
         */
        String tagGetUserInfo = "tagGetUserInfo";
        /**
         * 获取提现条件
         */
        String tagGetUserOperationDatas = "tagGetUserOperationDatas";
        /**
         * 获取心情列表
         */
        String tagGetStoryInfoById = "tagGetStoryInfoById";

        /**
         * 获取用户绑定号牌信息
         */
        String tagUserBindLiveData = "tagUserBindLiveData";

        /**
         * 获取赛事图片列表数据
         */
        String tagGetLivePicturesData = "tagGetLivePicturesData";
        /**
         * 验证用户信息
         */
        String tagGetNameAndIdentity = "tagGetNameAndIdentity";
        /**
         * 动态信息
         */
        String tagGetDynamic = "tagGetDynamic";
        /**
         * 获取分享信息 有约
         */
        String tagGetShareInfo = "tagGetShareInfo";
        /**
         * 获取分享信息 单张图片
         */
        String tagGetShareSinglePicInfo = "tagGetShareSinglePicInfo";
        /**
         * 获取UGC号牌信息
         */
        String tagGetUGCDetail = "tagGetUGCDetail";
        /**
         * 获取分享赛事信息
         */
        String tagGetRaceDetail = "tagGetRaceDetail";

        /**
         * 获取UGC图片
         */
        String tagGetUGCPictures = "tagGetUGCPictures";

        /**
         * 获取用户照片列表
         */
        String tagGetWorksOfUser = "tagGetWorksOfUser";
        /**
         * 关注与取消关注
         */
        String tagSaveUserAttentionStatus = "tagSaveUserAttentionStatus";
        /**
         * 产品视频列表
         */
        String tagGetVideoStream = "tagGetVideoStream";
        /**
         * 分组相册数据
         */
        String tagGetGroupPhotoAlbumData = "tagGetGroupPhotoAlbumData";
        /**
         * 视频详细信息
         */
        String tagSingleMaterialData = "tagSingleMaterialData";

        /**
         * 页面数据请求
         */
        String tagGetMainPageData = "tagGetMainPageData";
        /**
         * 有约评论
         */
        String tagGetTopicInfoStream = "tagGetTopicInfoStream";
        /**
         * 分享基金
         */
        String tagGetShareFond = "tagGetShareFond";

        /**
         * 搜索照片相册数
         */
        String tagSearchPhotoAlbumData = "tagSearchPhotoAlbumData";

        /**
         * 图册首页数据
         */
        String tagRecommendPhotoData = "tagRecommendPhotoData";

        String ACP_MODE = "00";

        String tagGetSearchKeywordList = "tagGetSearchKeywordList";
        String tagGetAcForeshowList = "tagGetAcForeshowList";
        String tagGroupAlbumPublic = "tagGroupAlbumPublic";
        String tagUploadStartPager = "tagUploadStartPager";
        String tagGetPerLiveNumAndFaceList = "tagGetPerLiveNumAndFaceList";
        String tagBindPerLiveNumAndFaceo = "tagBindPerLiveNumAndFaceo";
        String tagSendFeedback = "tagSendFeedback";
        String tagGetPatchca = "tagGetPatchca";
        String tagGetUserTel = "tagGetUserTel";
        String tagGetPriceDefRule = "tagGetPriceDefRule";
        String tagGetThanksGivingActivities="tagGetThanksGivingActivities";

        String tagBindTel = "tagBindTel";
        String tagCheckUpdate = "tagCheckUpdate";
        String tagChangTel = "tagChangTel";
        String tagPublishUploadInfo = "tagPublishUploadInfo";
        String tagUpdateUserInfo = "tagUpdateUserInfo";
        String tagAnonymitLogin = "tagAnonymitLogin";
        String tagRefreshToken = "tagRefreshToken";
        String tagUploadPoster = "tagUploadPoster";
        String tagSaveMembershipOrderInfo = "tagSaveMembershipOrderInfo";
        String tagWxMembershipOrderQuery = "tagWxMembershipOrderQuery";
        /**
         * Shares its simple name with URL.Share.shareFreecaCouponDownload but holds a plain key,
         * not an address; the enclosing interface decides which one a reference gets.
         */
        String shareFreecaCouponDownload = "shareFreecaCouponDownload";
        String tagReport = "tagReport";
        String tagLoginByCode = "tagLoginByCode";
        String tagSavePrintAddrInfo = "tagSavePrintAddrInfo";
        String tagGetPrintAddrInfo = "tagGetPrintAddrInfo";
        String tagGetUserPopMsg = "tagGetUserPopMsg";
        String tagBenchClaimWork = "BenchClaimWork";
        String tagGetAccountSettleRecordList = "tagGetAccountSettleRecordList";
        String tagGetMonthAccountList = "tagGetMonthAccountList";
        String tagGetAccountSettleList = "tagGetAccountSettleList";
        String tagAddBank = "tagAddBank";
        String tagRemoveBank = "tagRemoveBank";
        String tagWithdraw = "tagWithdraw";
        String tagUserVerify = "tagUserVerify";
        String tagIsCanUpload = "tagIsCanUpload";
        String tagGetSharingTemplates = "tagGetSharingTemplates";
        String tagSavePicturesForVideo = "tagSavePicturesForVideo";
        String tagShowPicturesForVideo = "tagShowPicturesForVideo";
        String tagGetYdActivityById = "tagGetYdActivityById";

        String tagUpdateActivityGps = "tagUpdateActivityGps";
        String tagGetAccountDetail = "tagGetAccountDetail";
        String tagGetAllowanceRate = "tagGetAllowanceRate";
        String tagGetDisplayXieyi = "tagGetDisplayXieyi";
        String tagSetDisplayXieyi = "tagSetDisplayXieyi";
        String tagGetReportInfo = "tagGetReportInfo";
        String tagSearchCourse = "tagSearchCourse";
        String tagGetRecommendationCourse = "tagGetRecommendationCourse";
        String tagShareToFriends = "tagShareToFriends";

        String tagGetFreight = "tagGetFreight";
        String tagDelectAlbum = "tagDelectAlbum";
        String tagAddTopicInfoComment = "tagAddTopicInfoComment";
        String tagDelComment = "tagDelComment";
        String tagGetUserBasicInfoNew = "tagGetUserBasicInfoNew";
        String tagGetMergeUserInfo = "tagGetMergeUserInfo";
        String tagSubmitMergeUserInfo = "tagSubmitMergeUserInfo";
        /**
         * Several values omit the tag prefix their names carry, for example this one,
         * tagBenchClaimWork, tagDeleteMessage, tagAssessmentdata and tagCourseDetails. Matching on
         * the value must use the string as written, not one derived from the constant name.
         */
        String tagFetchGPXFileUrl = "FetchGPXFileUrl";
        String tagGetUserOrderListByBatchNo = "GetUserOrderListByBatchNo";
        String tagCourseDetails = "CourseDetails";
        String tagChangeSystem = "tagChangeSystem";
        String tagGetChangeStatus = "tagGetChangeStatus";
        String tagGetUserActivitySubmitVideoList = "tagGetUserActivitySubmitVideoList";
        //拍客收入流水（默认收款模式下）
        String tagGetSettleAccountDetail = "tagGetSettleAccountDetail";
        //订单收入流水
        String tagGetOrderRecordDetailList = "tagGetOrderRecordDetailList";
        /**
         * Same simple name as URL.Mine.XgConfig, but here the value is the literal key "XgConfig",
         * not an address.
         */
        String XgConfig = "XgConfig";
        //领取 感谢 下载 检查价格差异
        String tagGetcheckPriceDifference = "tagGetcheckPriceDifference";

        //获取打印机中打印信息
        String tagGetPrintOrderRecordList = "tagGetPrintOrderRecordList";
        //获取打印机中打印信息详情
        String tagGetPrintOrderRecordDetail = "tagGetPrintOrderRecordDetail";

        String tagAddLike = "tagAddLike";
        String tagAddPerLiveNum_V2 = "tagAddPerLiveNum_V2";
        String tagAddTopicInfo = "tagAddTopicInfo";
        String tagAssessmentdata = "Assessmentdata";
        String tagBindWx = "tagBindWx";
        String tagCreatMoment = "tagCreatMoment";
        String tagDelTopicInfos = "tagDelTopicInfos";
        String tagFetchNumPhotoList = "tagFetchNumPhotoList";
        String tagFetchNumberPlateList = "tagFetchNumberPlateList";
        String tagFollowAlbum = "tagFollowAlbum";
        String tagUnFollowAlbum = "tagUnFollowAlbum";
        String tagGetActivityPhotoUGCData = "tagGetActivityPhotoUGCData";
        String tagGetActivityStatus = "tagGetActivityStatus";
        String tagGetAdTopList = "tagGetAdTopList";
        String tagGetAdvanceLearnCoure = "tagGetAdvanceLearnCoure";
        String tagGetAssumeRolePlay = "tagGetAssumeRolePlay";
        String tagGetBankInfo = "tagGetBankInfo";
        String tagGetCourseClassify = "tagGetCourseClassify";
        String tagGetLegalList = "tagGetLegalList";
        String tagGetMembershipInfo = "tagGetMembershipInfo";
        String tagGetOverplusStorageSpace = "tagGetOverplusStorageSpace";
        String tagGetPartnerData = "tagGetPartnerData";
        String tagGetPhotographerInfo = "tagGetPhotographerInfo";
        String tagGetPrintPriceAndPrintType = "tagGetPrintPriceAndPrintType";
        String tagGetRegisterURL = "tagGetRegisterURL";
        String tagGetSelectedAlbums = "tagGetSelectedAlbums";
        String tagGetSelectedPhotos = "tagGetSelectedPhotos";
        String tagGetTemplateByActivityId = "tagGetTemplateByActivityId";
        String tagGetUserGroupAlbumDetailNew = "tagGetUserGroupAlbumDetailNew";
        String tagGetUserSafeguard = "tagGetUserSafeguard";
        String tagSetUserSafeguard = "tagSetUserSafeguard";
        String tagGetUserVideoActivityList = "tagGetUserVideoActivityList";
        String tagGetUtypeAndSysType = "tagGetUtypeAndSysType";
        String tagPostPlayNotify = "tagPostPlayNotify";
        String tagRemoveSelectedPhoto = "tagRemoveSelectedPhoto";
        String tagRestoreDefaultSelectedPhotos = "tagRestoreDefaultSelectedPhotos";
        String tagShareRacePhotoAlbum = "tagShareRacePhotoAlbum";
        String tagWxPrintOrderQuery = "tagWxPrintOrderQuery";
        String tagfaceAndGameNumSearchPhoto = "tagfaceAndGameNumSearchPhoto";
        String taguploadWatermark = "taguploadWatermark";
    }

    /**
     * 信鸽
     */
    public static String getMsgAbsoluteUrl(String url) {
        // 与 getAbsoluteUrl 一样优先使用本地保存的 base_url
        String baseurl = PreferencesUtils.getString(IYDApp.getContext(), "base_url", "");
        // With nothing stored, the register path gives BASE_URL_MSG followed by
        // "/xg_push_service/xg_push/register.json". With base_url stored as B, it gives B followed
        // by the same path. Only url is trimmed, so the stored base is used exactly as saved, and
        // a null url throws NullPointerException from trim().
        return (TextUtils.isEmpty(baseurl) ? URL.BASE_URL_MSG : baseurl) + url.trim();
    }

    /**
     * 请求服务，优先使用本地保存的 base_url
     */
    public static String getAbsoluteUrl(String relativeUrl) {
        // The preference is read on every call. Values stay fixed only because the interface
        // initializers call this once per group. IYDApp.getContext() must already return a context
        // before the first call, which means before any URL group is first read.
        String baseurl = PreferencesUtils.getString(IYDApp.getContext(), "base_url", "");
        // TextUtils.isEmpty is true for both null and "", so a missing preference and an empty
        // saved value both fall back to BASE_URL. A value made only of spaces is not empty and
        // would be used as the base.
        if (TextUtils.isEmpty(baseurl)) {
            // Trimming affects only the path. For example, " /yundong/cvideo/videoPay.json"
            // becomes BASE_URL + "/yundong/cvideo/videoPay.json".
            return URL.BASE_URL + relativeUrl.trim();
        }
        // The stored base is used verbatim with no slash handling. It must not end in "/", because
        // every path here starts with one; a base ending in "/" would yield "//yundong".
        return baseurl + relativeUrl.trim();
    }


    /**
     * 统计数据回调
     */
    public static String getStatisticsAbsoluteUrl(String relativeUrl) {
        // No preference lookup and no context needed, so any base_url override is ignored. A
        // relative "/a" gives BASE_STATISTICS_URL + "/a".
        return URL.BASE_STATISTICS_URL + relativeUrl.trim();
    }

    /**
     * H5 直播地址
     */
    public static String getH5LiveAbsoluteUrl(String relativeUrl) {
        // 与 getAbsoluteUrl 一样优先使用本地保存的 base_url（直播页在其下的同一路径）
        String baseurl = PreferencesUtils.getString(IYDApp.getContext(), "base_url", "");
        // The branches build the prefix differently. The default BASE_URL_h5 already contains the
        // live page path, while an override gets "/yd_mobile/live/liveForApp/" appended. Both
        // produce host + "/yd_mobile/live/liveForApp/" + relative, but with an override the host
        // is the stored base, not the default host of BASE_URL_h5. The stored base must again have
        // no trailing slash.
        return (TextUtils.isEmpty(baseurl) ? URL.BASE_URL_h5 : baseurl + "/yd_mobile/live/liveForApp/") + relativeUrl.trim();
    }


}
