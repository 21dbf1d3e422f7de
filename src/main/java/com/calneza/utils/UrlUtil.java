/*
 * Holds the absolute endpoint addresses of the REST backend as string constants. Each constant is
 * a complete literal that starts with the same host and context path as PREFIX and does not build
 * on it, so moving the server means editing every string. Several services have a stem constant,
 * such as VIDEOLOG, COMMENT, STUDYNOTE, TESTPAPER or NOTICEMSG. They also have separate constants
 * for the pageList, get or add paths under that stem. Callers pass a constant to RequestParams and
 * send form parameters to it.
 */
package com.calneza.utils;

/**
 * The screens here use ADDCOMMENTURL, ADDSTUDYNOTEURL, TESTPAPERURL and TESTRESULTPOST. Go by the
 * path, not the name: TESTRESULTADD ends in userTestInfo/pageList, while results are posted to
 * TESTRESULTPOST, which ends in add. ADDVIDETIMEURL ends in viewLog/getViewTime, and
 * NOTICEMSGLISTURL ends in getMsg rather than pageList. USERINFO is the only constant with a
 * trailing slash, so a path appended to it needs no leading slash. PREFIX stops before the
 * services segment.
 */
public class UrlUtil {
    //登陆接口
    public static final String LOGINURL = "http://203.0.113.10:8080/sp-itr-restful/services/userInfo/login";
    //重置密码
    public static final String RESETPWDURL = "http://203.0.113.10:8080/sp-itr-restful/services/userInfo/resetPwd";
    //课程列表
    public static final String VIDEOLISTURL = "http://203.0.113.10:8080/sp-itr-restful/services/videoInfo/pageList";
    //获取课程具体信息
    public static final String VIDEOINFOURL = "http://203.0.113.10:8080/sp-itr-restful/services/videoInfo/get";

    //上传视频时的时间
    public static final String ADDVIDETIMEURL = "http://203.0.113.10:8080/sp-itr-restful/services/viewLog/getViewTime";
    //课程观看记录列表
    public static final String VIDEOLOGLISTURL = "http://203.0.113.10:8080/sp-itr-restful/services/viewLog/pageList";
    //课程观看记录添加
    public static final String ADDVIDEOLOGURL = "http://203.0.113.10:8080/sp-itr-restful/services/viewLog/add";
    //课程单条观看记录获取
    public static final String VIDEOLOGURL = "http://203.0.113.10:8080/sp-itr-restful/services/viewLog/get";
    //课程评论
    public static final String ADDCOMMENTURL = "http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/add";

    //课程评论列表
    public static final String COMMENTLISTURL = "http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/pageList";
    //单条评论获取
    public static final String COMMENTURL = "http://203.0.113.10:8080/sp-itr-restful/services/evalInfo/get";
    //头像上传
    public static final String USERICONURL = "http://203.0.113.10:8080/sp-itr-restful/services/userInfo/updateUserIcon";
    //用户信息获取
    public static final String USERINFOURL = "http://203.0.113.10:8080/sp-itr-restful/services/userInfo/get";


    //考试资源
    public static final  String STUDYRES ="http://203.0.113.10:8080/sp-itr-restful/services/dataInfo";
    //考试资源列表
    public static final  String STUDYRESLISTURL ="http://203.0.113.10:8080/sp-itr-restful/services/dataInfo/pageList";
    //获取单挑考试资源
    public static final  String STUDYRESURL ="http://203.0.113.10:8080/sp-itr-restful/services/dataInfo/get";

    //试卷标题
    public static final String TESTPAPER ="http://203.0.113.10:8080/sp-itr-restful/services/testPaperTitle";
    //试卷题目
    public static final String TESTPAPERINFO ="http://203.0.113.10:8080/sp-itr-restful/services/testPaperInfo";
    //试卷标题列表
    public static final String TESTPAPERURL ="http://203.0.113.10:8080/sp-itr-restful/services/testPaperTitle/pageList";
    //试卷题目列表
    public static final String TESTPAPERINFOURL = "http://203.0.113.10:8080/sp-itr-restful/services/testPaperInfo/pageList";
    //考试结果
    public static final String TESTRESULT ="http://203.0.113.10:8080/sp-itr-restful/services/userTestInfo";
    //获取考试结果
    public static final String TESTRESULTADD ="http://203.0.113.10:8080/sp-itr-restful/services/userTestInfo/pageList";
    //提交考试结果
    public static final String TESTRESULTPOST = "http://203.0.113.10:8080/sp-itr-restful/services/userTestInfo/add";
    //消息通知
    public static final String NOTICEMSG = "http://203.0.113.10:8080/sp-itr-restful/services/noticeMsg";
    //消息通知列表
    public static final String NOTICEMSGLISTURL ="http://203.0.113.10:8080/sp-itr-restful/services/noticeMsg/getMsg";
    //消息通知详情
    public static final String NOTICEGETLISTURL ="http://203.0.113.10:8080/sp-itr-restful/services/noticeMsg/get";

    //图片上传地址
    public static final String UPLOADFILE ="http://203.0.113.10:8080/sp-itr-restful/services/fileUpdateInfo/saveImg";
    //笔记
    public static final String STUDYNOTE = "http://203.0.113.10:8080/sp-itr-restful/services/studyNote";
    //添加笔记
    public static final String ADDSTUDYNOTEURL = "http://203.0.113.10:8080/sp-itr-restful/services/studyNote/add";
    //笔记列表
    public static final String STUDYNOTELISTURL = "http://203.0.113.10:8080/sp-itr-restful/services/studyNote/pageList";
    //单条笔记获取
    public static final String STUDYNOTEURL = "http://203.0.113.10:8080/sp-itr-restful/services/studyNote/get";


    //前缀
    public static final String PREFIX = "http://203.0.113.10:8080/sp-itr-restful/";
    //课程观看
    public static final String VIDEOLOG = "http://203.0.113.10:8080/sp-itr-restful/services/viewLog";
    //课程评论
    public static final String COMMENT = "http://203.0.113.10:8080/sp-itr-restful/services/evalInfo";
    //课程详情查看
    public static final String VIDEOINFO = "http://203.0.113.10:8080/sp-itr-restful/services/videoInfo";

    //用户信息获取
    public static final String USERINFO = "http://203.0.113.10:8080/sp-itr-restful/services/userInfo/";

}
