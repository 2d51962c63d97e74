/*
 * Builds and tracks a cache folder tree under the external storage Android directory, and derives
 * cache file names from URLs or hash codes. initCacheDir must run first: it sets the root path,
 * creates each DirType folder under its parent and records the path in a map keyed by folder name.
 * Path lookup, file-path building and the clearing threads all read that map. FileType maps MIME
 * types to suffixes for the name builders.
 */
package net.cydaren.iyd.constants;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SDCardUtil;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;

public class IYDCache {

    //外部存储的根路径
    private static String externalRootDir;
    //存放缓存路径的键值对
    private static HashMap<String, String> cacheDirPaths = new HashMap<>();

    /**
     * Separate from the folder map: initCacheDir never sets it and only setCacheDir does, so
     * getCacheDir returns null until that call.
     */
    private static String cacheDir;

    //父目录尚未初始化、待再次初始化的目录类型
    private static List<DirType> pendingDirTypes = new ArrayList<>();
    private static boolean initialized = false;


    /**
     * 根据目录类型、文件地址、文件类型(尤其供视屏、图片缓存)和缓存根路径，生成[本地缓存相应地址]
     * <p>
     * 相应文件夹需要是已经存在(缓存文件夹每次启动时将会分配好)。
     * <p>
     * 本数据为相应生成的文件的路径，实际文件不一定存在。
     *
     * @param dirType     缓存文件夹（使用的dir的path）
     * @param fileUrlStr  文件地址（必须地传入）
     * @param fileType    文件类型，是枚举类型。
     */
    public static String getFileNameWithPath(DirType dirType, @NonNull String fileUrlStr, FileType fileType) {
        // When the folder is not in the map the lookup yields an empty string, so the result is
        // just a separator followed by the file name.
        return getIYDCacheDirThisType(dirType) + File.separator + generateNameFromUrl(fileUrlStr, fileType);
    }


    /**
     * 根据文件地址、文件类型，生成文件缓存名。
     * @param nonNullFileUrl 非空的地址
     * @param fileType 文件类型
     */
    public static String generateNameFromUrl(@Nullable String nonNullFileUrl, FileType fileType) {
        if (StringUtils.isBlank(nonNullFileUrl)) {
            return StringUtils.empty();
        }
        // For a URL and FileType.JPG the name is "iyd", then the URL's String.hashCode in decimal,
        // which may carry a minus sign, then ".jpg". Equal URLs give equal names, and distinct
        // URLs can collide.
        return  "iyd" + nonNullFileUrl.hashCode() + fileType.suffix();
    }

    /**
     * 根据文件①地址，生成文件[相应类型]缓存名。
     * 需要紧紧是  PNG("png", "image/png"),
     *         JPG("jpg", "image/jpeg"),
     *         JPEG("jpeg", "image/jpeg"),
     *         MP4("mp4", "video/mp4");类型的文件返回正确的值。
     * @param nonNullFileUrl 非空的地址
     */
    public static String generateNameWithSuffixFromUrl(@Nullable String nonNullFileUrl) {
        if (StringUtils.isBlank(nonNullFileUrl)) {
            return StringUtils.empty();
        }
        String suffix =  FileTypeUtil.getSuffixFromUrl(nonNullFileUrl);
        // Uses the same hash as generateNameFromUrl, so for one URL the two names differ at most
        // in their suffix.
        return  "iyd" + nonNullFileUrl.hashCode() + suffix;
    }


    public static String generateNameFromHashcode(long objHashCode) {
        return "iyd" + objHashCode ;
    }

    public static String generateNameFromObj(Object obj) {
        return "iyd" + obj.hashCode() ;
    }


    @Nullable
    public static String getIYDCacheDirThisType(DirType dirType) {
        // Throws until initCacheDir has passed its storage check, including when that check failed
        // and the method returned early.
        if (!initialized) {
            throw new IllegalArgumentException(ResourceUtils.getString(R.string.not_init) + "确保在application中调用了本类的initCacheDir方法");
        }
        String tag = dirType.dirName();
        if (cacheDirPaths.containsKey(tag)) {
            return cacheDirPaths.get(tag);
        }
        LogCus.e("IYDCache", "没找到与此对应的目录" + tag);
        return StringUtils.empty();
    }

    /**
     * 清空缓存
     *
     * @param dirType 目录类型
     */
    public static void clearCacheThisDir(final DirType dirType) {
        // Returns at once: the lookup and the clearing run on a new thread, so an
        // IllegalArgumentException from an uninitialized cache is thrown on that thread, not in
        // the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.clearDir(IYDCache.getIYDCacheDirThisType(dirType));
            }
        }).start();
    }

    /**
     * 清空缓存
     *
     * @param path 目录路径
     */
    public static void clearCacheThisPath(@NonNull final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.clearDir(path);
            }
        }).start();
    }

    /**
     * 初始化目录
     *
     * @param context
     *            应用上下文
     */
    public static void initCacheDir(Context context) {

        // Without external storage the method only shows a toast, leaving initialized false and
        // the folder map empty.
        if(!SDCardUtil.isSDCardExist()){
            ToastUtils.show(context, ResourceUtils.getString(R.string.check_memory_is_ok));
            return;
        }
        //分拣根目录
        File androidDir = Environment.getExternalStoragePublicDirectory("Android");
        // Every registered folder path must contain this root path, because initDirType defers any
        // type whose parent path does not.
        externalRootDir = androidDir.getAbsolutePath();
        // Set before the folders are made, so later lookups stop throwing even if some creations
        // fail and return an empty string instead.
        initialized = true;
        //尽可能先将root确定完
        for (DirType dirType : DirType.values()) {
            // In the declared order ROOT comes first and each child follows its parent, so a
            // single pass normally registers every type.
            initDirType(dirType);
        }
        //不能根据枚举列表的初始化顺序确保父件夹有没有在其之前初始化，存入待初始化列表，等初始化完后，再进行一次初始化
        List<DirType> retryDirTypes = new ArrayList<>(pendingDirTypes);
        // The retry list is a copy because initDirType appends to pendingDirTypes on failure.
        // There is only one retry pass, so a type that fails again stays in pendingDirTypes
        // without a path.
        pendingDirTypes.clear();
        for (DirType dirType : retryDirTypes) {
            initDirType(dirType);
        }
    }

    /**
     * 初始化文件夹
     * @param dirType 目录类型
     */
    private static void initDirType(DirType dirType) {
        String fatherDir;
        // ROOT's parent is the external root path itself; every other type finds its parent path
        // in the map by the parent's folder name.
        if (dirType == DirType.ROOT) {
            if (StringUtils.isBlank(externalRootDir)) {
                throw new IllegalArgumentException("请先初始化根目录，也就是先调用 ROOT_DIR = androidDir.getAbsolutePath(); ");
            }
            fatherDir = externalRootDir;

        } else {
            fatherDir = cacheDirPaths.get(dirType.parentDirType().dirName());
        }
        LogCus.d("父路径>>>" + fatherDir);
        // A missing parent path, for example a child tried before its parent, sends the type to
        // pendingDirTypes for the retry pass in initCacheDir.
        if (StringUtils.isBlank(fatherDir) || !fatherDir.contains(externalRootDir)) {
            pendingDirTypes.add(dirType);
            return;
        }
        String cachePath = joinPath(fatherDir, dirType.dirName());
        // On failure the type stays out of the map, so its children are deferred and lookups for
        // any of them return an empty string.
        if (!FileUtils.isFolderExistOrCreateSuccess(cachePath)) {
            LogCus.d("初始化文件夹失败" + cachePath);
            return;
        }
        cacheDirPaths.put(dirType.dirName(), cachePath);
    }

    private static String joinPath(String... paths) {
        StringBuilder pathStr = new StringBuilder();
        // Each part is followed by a separator, so joinPath("/a", "b") gives "/a/b/" and every
        // stored folder path ends in a separator.
        for (String path : paths) {
            pathStr.append(path);
            pathStr.append(File.separator);
        }
        return pathStr.toString();
    }

    /**
     * 缓存目录类型
     */
    public enum DirType {
        /**
         * Each type names its parent by a folder-name string that parentDirType resolves;
         * initDirType never asks ROOT for its parent.
         */
        ROOT("iyd_cache", externalRootDir),    //IYD缓存的根路径

        VIDEO("video_cache", ROOT.dirName()),

        IMAGE("image_cache", ROOT.dirName()), //存放是图片下载下来的缓存

        MATERIAL("material_cache", ROOT.dirName()),

        VIDEOPICCUT("video_pic_cut_cache",IMAGE.dirName()),

        PRODUCT("video_product_cache", VIDEO.dirName()),

        GPX_FILE("cache_track_gpx", ROOT.dirName());

        private String mDir;
        private String mParentDir;

        DirType(String dir, String parentDirType) {
            mDir = dir;
            mParentDir = parentDirType;
        }

        public String getParentDir() {
            return mParentDir;
        }

        public void setParentDir(String parentDir) {
            mParentDir = parentDir;
        }

        /**
         * 文件夹名
         */
        public String dirName() {
            return mDir;
        }

        /**
         * 根据父文件夹名查找父目录类型
         */
        public DirType parentDirType() {
            for (DirType dirType : DirType.values()) {
                if (mParentDir.equals(dirType.dirName())) {
                    return dirType;
                }
            }
            //ROOT
            throw new IllegalArgumentException("没找到对应的父文件夹>>>" + mParentDir + ";" + "1、请确保已经添加了并且mParentDir是对应的；2、一定确保调用此方法的类型不是ROOT");
        }
    }


    public enum FileType {
        //定义文件的后缀
        PNG(".png", "image/png"),
        JPG(".jpg", "image/jpeg"),
        MP4(".mp4", "video/mp4"),
        JPEG(".jpeg", "image/jpeg"),
        GPX(".gpx", "application/gpx+xml");;

        final String mSuffix;
        final String mMIME;

        FileType(String suffix, String MIME) {
            mSuffix = suffix;
            mMIME = MIME;
        }

        /**
         * 根据文件地址获取对应文件后缀[点要加上]
         *
         * @param fileUrlStr 非空字符串
         * @return 后缀[点要加上]
         */
        public static String getSuffixFromUrl(String fileUrlStr) {
            return  mimeMapingSuffix(getMIMETypeFromUrl(fileUrlStr));
        }

        /**
         * 根据文件地址获取文件[MIME]
         *
         * 需要紧紧是  PNG("image/png"),
         *         JPG("image/jpeg"),
         *         JPEG("image/jpeg"),
         *         MP4("video/mp4");类型的文件返回正确的值。
         *
         *         如fileUrlStr为"10.jpg"，则返回"image/jpeg"
         *
         * @param fileUrlStr 非空字符串
         * @return [MIME]
         */
        public static String getMIMETypeFromUrl(String fileUrlStr) {
            if (StringUtils.isBlank(fileUrlStr)) {
                return "";
            }
            // guessContentTypeFromName decides by the name's extension and may return null for
            // unknown extensions, in which case mimeMapingSuffix finds no match.
            return URLConnection.guessContentTypeFromName(fileUrlStr);
        }

        /**
         * [MIME]映射成[后缀]
         *
         * @param MIMEType 可能①不存在②等于""（空白字符串）的情况。
         * @return 对应的后缀
         */
        public static String mimeMapingSuffix(String MIMEType) {
            // Declared order settles shared MIME types: "image/jpeg" matches JPG before JPEG and
            // maps to ".jpg". Null or empty input matches nothing and gives an empty string.
            for (FileType fileType : FileType.values()) {
                if (fileType.mime().equals(MIMEType)) {
                    return fileType.suffix();
                }
            }
            return StringUtils.empty();
        }
        public String mime(){ return mMIME;}

        public String suffix() {
            return mSuffix;
        }

    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static void setCacheDir(String cacheDir) {
        IYDCache.cacheDir = cacheDir;
    }

}
