/*
 * Loads the live-run screen's data for one activity: the user's number plates with the photos for
 * the first plate, and one route per MarathonType drawn as a textured polyline. Each route goes
 * from a URL request to a cached GPX file (downloaded only when absent), then a SAX parse on a
 * single worker thread, then a polyline, start/end markers and map bounds passed to the view.
 * Bounds are computed from the parsed track together with the mTopLeftPoi/mBottomRightPoi fields,
 * which each parse overwrites, so routes finishing later see the corners left by earlier ones.
 * fetchTrackData starts both chains and cancleRequest cancels the three request tags.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.enums.MarathonType;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.NumberPlateManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.PicMarkerManager;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.PicMarker;
import net.cydaren.iyd.response.model.Track;
import net.cydaren.iyd.response.model.TrackPoint;
import net.cydaren.iyd.utils.GPXTrackPaser;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.TrackUtils;
import net.cydaren.iyd.views.iview.IView_RunawayLive;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class Presenter_RunawayLive implements IRequestPresenter {

    /**
     * Single thread, so queued GPX parses and their drawing run one at a time in submission order,
     * and the writes to the corner fields below never overlap.
     */
    protected ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    IView_RunawayLive view;
    Activity activity;
    /**
     * Sent as activity_id in every request this presenter makes.
     */
    private long activityId = 0;
    /**
     * Corner points kept between calcMapBounds calls: each call passes them to
     * Track.calcTrackRange and then replaces them with the unpadded corners it derived; they hold
     * null until the first track is drawn.
     */
    public TrackPoint mTopLeftPoi;
    public TrackPoint mBottomRightPoi;

    public Presenter_RunawayLive(Activity activity, IView_RunawayLive view, long activityId) {
        this.view = view;
        this.activityId = activityId;
        this.activity = activity;
    }

    /**
     * The plate list and the route requests are queued independently, so their responses may
     * arrive in either order.
     */
    public void fetchTrackData(){
        fetchNumList();
        fetchAllTrackTypes();
    }

    /**
     * 获取所有类型的赛道(这里是本activity所有距离的赛道)
     */

    private void fetchAllTrackTypes() {

        // One URL request per enum value; each finished route is drawn on its own, so the map can
        // end up with several polylines.
        MarathonType[] types = MarathonType.values();

        for (MarathonType type : types) {
            fetchGpxFileUrl(type);
        }
    }

    /**
     * Sends uid, activity_id and map_type as multipart fields; a response that passes isStatusOk
     * and has a result object supplies result.map_gps_url, which goes to downloadGpxFile with the
     * same type. The requests for every type share the tag FetchGPXFileUrl.
     */
    private void fetchGpxFileUrl(final MarathonType type) {

        String url = RestApi.URL.Live.FetchGPXFileUrl;
        long uid = LoginManager.getUserThirdPartyUid();
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("activity_id", String.valueOf(activityId));
        params.put("map_type", String.valueOf(type.typeValue));
        LogCus.d("获取活动路线GPS文件的url 链接地址为>>>" + url);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                LogCus.json(json);
                // Responses without an ok status or a result key are dropped without a message; a
                // missing or mistyped result or map_gps_url lands in the catch and is only
                // printed.
                if (new ParserImpl().isStatusOk(json) && json.has("result")) {
                    try {
                        JSONObject result = json.getJSONObject("result");
                        String url = result.getString("map_gps_url");
                        LogCus.d("fetchGPXFileUrl", "gpx文件下载地址为>>>" + url);
                        downloadGpxFile(url, type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogCus.obj(volleyError);
                // Volley errors show the generic lost-connection string; the separate lostTouch
                // callback passes its own message.
                view.showMsg(R.string.network_losttouch);
            }
        };

        MultipartRequestJsonObj multipartRequestJsonObj = new MultipartRequestJsonObj(url,
                errorListener, listener, params);
        RESTClient.addQueue(multipartRequestJsonObj, "FetchGPXFileUrl", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    /**
     * 下载gpx文件  先将文件保存在本地
     */
    private void downloadGpxFile(final String url, final MarathonType type) {
        //把文件保存在本地
        String fileName = IYDCache.generateNameFromUrl(url, IYDCache.FileType.GPX);
        // The cache path depends only on the URL, so a URL fetched before is drawn from disk with
        // no network call.
        final String filePathWithName = IYDCache.getIYDCacheDirThisType(IYDCache.DirType.GPX_FILE) + fileName;
        final File gpxFile = new File(filePathWithName);
        boolean imgExsit = gpxFile.exists();

        // exists() is the whole cache check: any file at the final path is taken as a complete GPX
        // file.
        if (!imgExsit) {
            HttpUtils utils = new HttpUtils();
            // The download goes to a temporary path and is moved to the cache path only when complete
            final String tmpPathWithName = filePathWithName + ".tmp";
            utils.download(url, tmpPathWithName, true, false, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> data) {

                    LogCus.d("downloadGPXFile", "完成下载" + data.result.getPath());
                    // If the rename leaves no file at gpxFile, parseGpxFile's existence check logs
                    // and returns, so nothing is drawn for this type.
                    new File(tmpPathWithName).renameTo(gpxFile);
                    //解析该文件
                    drawTrack(gpxFile, type);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Failure only logs; that route is absent from the map and no message reaches
                    // the view.
                    LogCus.w("downloadGPXFile", "GPX文件下载失败url>>>" + url + ";;filePathWithName>>>" + filePathWithName);
                }
            });
        } else {
            LogCus.d("downloadGPXFile", "文件已经存在无需下载,直接显示喽");
            //解析该文件
            drawTrack(gpxFile, type);
        }
    }

    /**
     * 获取个人直播号码牌列表
     */

    public void fetchNumList() {
        long uid = LoginManager.getUserThirdPartyUid();
        // Query string built by hand, e.g. activity 12 and uid 34 give ?activity_id=12&uid=34
        // appended to the list URL.
        StringBuilder params = new StringBuilder()
                .append("?").append("activity_id").append("=").append(activityId)
                .append("&").append("uid").append("=").append(uid);
        String url = RestApi.URL.Live.FetchNumerPlateList + params;
        LogCus.d("获取个人直播号码牌列表 url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                LogCus.json(jsonObj);
                NumberPlateManager numberPlateManager = new NumberPlateManager();
                List<NumberPlate> list = numberPlateManager.parseResponse(jsonObj);
                // Only the first plate's photos are requested automatically; other plates need an
                // explicit fetchNumPics call.
                if (list != null && list.size() >= 1) {
                    //有号码牌时默认显示第一张号码牌对应的图片
                    NumberPlate numberPlate = list.get(0);
                    fetchNumPics(numberPlate.number);
                }
                // Called even when parsing returned null or an empty list, so the view receives
                // both cases.
                view.showNumList(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogCus.obj(error);
                view.showMsg(R.string.network_losttouch);
            }
        });
        RESTClient.addQueue(request, "tagFetchNumberPlateList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    /**
     * Posts uid, activity_id and game_number as multipart fields; parsed markers are converted
     * with the activity and handed to showClusters, while a null parse result shows nothing and no
     * message.
     */
    public void fetchNumPics(String num) {

        //获取号牌对应的照片
        String url = RestApi.URL.Live.FetchNumPhotoList;
        StringBuilder params = new StringBuilder()
                .append("?").append("like").append("=").append(1);
        Map<String, String> mapParams = new HashMap<>();
        long uid = LoginManager.getUserThirdPartyUid();
        mapParams.put("uid", String.valueOf(uid));
        mapParams.put("activity_id", String.valueOf(activityId));
        mapParams.put("game_number", num);
        LogCus.d("获取号码牌对应的图片列表 url>>>" + url);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                PicMarkerManager manager = new PicMarkerManager();
                List<PicMarker> list = manager.parseResponse(jsonObject);
                if (list == null) {
                    return;
                }

                view.showClusters(PicMarkerManager.convertMarker2PicItem(list, activity));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(activity.getString(R.string.network_losttouch));
            }
        };

        MultipartRequestJsonObj multipartRequestJsonObj = new MultipartRequestJsonObj(url, errorListener, listener, mapParams);
        RESTClient.addQueue(multipartRequestJsonObj, "tagFetchNumPhotoList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }


    /**
     * 绘制各个类型的路线
     * @param theFile
     * @param type
     */
    public void drawTrack(final File theFile, final MarathonType type) {

        // Only the absolute path is forwarded; parseGpxFile rebuilds the File and does the
        // existence check.
        String gpxFilePath = theFile.getAbsolutePath();
        parseGpxFile(gpxFilePath, type);
    }

    /**
     * 解析gpx文件
     * GPX文件中为WGS84坐标系,地图使用的为BD09坐标系
     *
     * @param gpxFilePath
     * @param type 标识不同横线，比如半程和全程。
     */
    private void parseGpxFile(String gpxFilePath, final MarathonType type) {

        final File gpxFile = new File(gpxFilePath);
        // The check runs on the caller's thread before queuing, so a missing file never takes a
        // turn on the worker.
        if (!gpxFile.exists()) {
            LogCus.w("parseGPXFile", "没有对应文件");
            return;
        }
        // Parsing and drawTrackOnMap both run on the worker thread, so the view methods called
        // from drawTrackOnMap are invoked off the main thread.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                SAXParserFactory spf = SAXParserFactory.newInstance();
                // GPXTrackPaser matches elements by localName, which a parser that is not
                // namespace aware may leave empty
                spf.setNamespaceAware(true);
                //禁止解析外部实体
                try {
                    // Failure to set either feature is only printed; parsing still goes ahead with
                    // the factory's default for that feature.
                    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
                SAXParser sp = null;
                try {
                    sp = spf.newSAXParser();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                }
                // If the parser could not be created the route is skipped with nothing shown.
                if (sp != null) {

                    try {
                        GPXTrackPaser paser = new GPXTrackPaser();
                        sp.parse(gpxFile, paser);

                        // The track the handler built during the parse is drawn; a SAX or I/O
                        // error skips drawing for this type.
                        Track track = paser.getTrack();

                        drawTrackOnMap(track, type);
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }


    /**
     * 用track的数据绘制轨迹
     *
     * @param track
     * @param type
     */
    private void drawTrackOnMap(Track track, MarathonType type) {
        if (track != null) {

            // Points are converted with TrackUtils before any use; the first and last elements
            // become the start and end markers, e.g. 500 points give indices 0 and 499.
            List<LatLng> trackPoints = TrackUtils.convertTrackPoints2LatLngs(track.mTrackPoints);

            //显示起点终点
            int pointCount = trackPoints.size();
            if (pointCount > 0) {
                LatLng firstPoint = trackPoints.get(0);
                LatLng lastPoint = trackPoints.get(pointCount - 1);
                LatLng[] latLngs = {firstPoint, lastPoint};
                view.showFirstLastPoint(latLngs);
            }

            LogCus.d("presenter_runawaylive", "轨迹点的个数为>>>" + (trackPoints != null ? trackPoints.size() : 0));
            BitmapDescriptor mCustomTexture;
            // Texture per route type: HALF uses blue3, MINI yellow3, every other type red1.
            switch (type) {
                case HALF:
                    mCustomTexture = BitmapDescriptorFactory.fromResource(R.mipmap.blue3);
                    break;
                case MINI:
                    mCustomTexture = BitmapDescriptorFactory.fromResource(R.mipmap.yellow3);
                    break;
                default:
                    mCustomTexture = BitmapDescriptorFactory.fromResource(R.mipmap.red1);
                    break;
            }
            if (trackPoints != null) {
                // Width 24 and zIndex 55 are the same for every route type.
                PolylineOptions mPolylineOptions = new PolylineOptions()
                        .width(24).color(Color.BLUE)
                        .customTexture(mCustomTexture)
                        .points(trackPoints)
                        .zIndex(55);
                view.showTrack(mPolylineOptions);
                // The same converted point list is posted as the event object on the default
                // EventBus.
                EventBus.getDefault().post(trackPoints);//EventBus发送更新赛道数据
            } else {
                LogCus.d("presenter_runawaylive","trackPoints == null");
            }
            // Bounds are computed and applied for every non-null track, even one with no points.
            LatLngBounds mapBounds = calcMapBounds(track);
            view.setMapVisibleBounds(mapBounds);
        }else {
            LogCus.w("presenter_runawaylive","track == null");
        }
    }


    /**
     * 计算视野
     *
     * @param track
     * @return
     */
    private LatLngBounds calcMapBounds(Track track) {
        // First merges the track's bottom-right corner with the stored corners, then the track's
        // top-left corner with that result; element 0 of the final pair is used as top-left and
        // element 1 as bottom-right.
        TrackPoint[] rightBottmPoints = Track.calcTrackRange(track.mBottomRightPoi, mTopLeftPoi, mBottomRightPoi);
        TrackPoint[] leftTopPoints = Track.calcTrackRange(track.mTopLeftPoi, rightBottmPoints[0], rightBottmPoints[1]);
        TrackPoint baseRangeLeftPoint = leftTopPoints[0];
        TrackPoint baseRangeRightPoint = leftTopPoints[1];

        // Each side is padded by 10% of the span: top-left latitude 30.10 and bottom-right 30.00
        // give a pad of 0.01, so the corners become 30.11 and 29.99; longitude is padded outward
        // the same way.
        double paddingLat = Math.abs(baseRangeRightPoint.latitude - baseRangeLeftPoint.latitude) * 0.1;
        double paddingLon = Math.abs(baseRangeRightPoint.longitude - baseRangeLeftPoint.longitude) * 0.1;

        LatLng topLeftWGS = new LatLng(baseRangeLeftPoint.latitude + paddingLat, baseRangeLeftPoint.longitude - paddingLon);
        LatLng bottomRigftWGS = new LatLng(baseRangeRightPoint.latitude - paddingLat, baseRangeRightPoint.longitude + paddingLon);

        //根据这种经纬度计算曲线屏幕的大小,但是绘制之前WGS转成百度地图
        mTopLeftPoi = new TrackPoint.Builder().longitude(baseRangeLeftPoint.longitude).latitude(baseRangeLeftPoint.latitude).build();
        mBottomRightPoi = new TrackPoint.Builder().longitude(baseRangeRightPoint.longitude).latitude(baseRangeRightPoint.latitude).build();

        //将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点
        converter.coord(topLeftWGS);
        //topLeftWGSBD为经纬度类型
        LatLng topLeftWGSBD = converter.convert();
        // The converter is reused: coord replaces the source point, so this convert returns the
        // bottom-right corner in BD09.
        converter.coord(bottomRigftWGS);
        LatLng bottomRightWGSBD = converter.convert();
        // LatLngBounds.Builder derives the bounds from the included points, so the two corners
        // need no particular order.
        LatLngBounds mapRange = new LatLngBounds.Builder().include(topLeftWGSBD).include(bottomRightWGSBD).build();
        return mapRange;
    }

    @Override
    public void cancleRequest() {
        // The first tag covers the GPX URL requests of every route type; only requests queued
        // through RESTClient under these tags are cancelled, not the HttpUtils download or parses
        // already queued on the worker.
        RESTClient.cancleRequest("FetchGPXFileUrl");
        RESTClient.cancleRequest("tagFetchNumberPlateList");
        RESTClient.cancleRequest("tagFetchNumPhotoList");
    }
}
