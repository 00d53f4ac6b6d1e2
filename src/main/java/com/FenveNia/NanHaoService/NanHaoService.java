/*
 * Wraps a SOAP marking service for an exam-scoring client. Every remote call goes through
 * CallMethod, which sends positional arguments and returns one parsed ResponseInfo, and each
 * wrapper decodes that response's JSON message into lists and objects cached on the instance.
 * After UserLogin stores the user id and token, initialUserAccountFromNet loads the user, subject
 * status, paper signs, question list and mark history, then opens the first unfinished task. A
 * single position field tracks whether the client is on an unfinished task or on an already-marked
 * paper, and summitExamTask posts a score built from the current task before moving on. Network
 * calls block the calling thread, and failures come back as false or null with an error text in
 * getMessage.
 */
package com.FenveNia.NanHaoService;

import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;
import android.util.Pair;

import com.FenveNia.NanHaoService.FormatBean.AlreadyMarkInfo;
import com.FenveNia.NanHaoService.FormatBean.AlreadymarklistInfo;
import com.FenveNia.NanHaoService.FormatBean.ExamTaskInfo;
import com.FenveNia.NanHaoService.FormatBean.ResponseInfo;
import com.FenveNia.NanHaoService.FormatBean.ScoreInfo;
import com.FenveNia.NanHaoService.FormatBean.TestpaperSign;
import com.FenveNia.NanHaoService.FormatBean.UserInfo;
import com.FenveNia.NanHaoService.FormatBean.UserTaskQueInfo;
import com.FenveNia.NanHaoService.FormatBean.WorkprogressInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class NanHaoService {

    private static final String TAG = NanHaoService.class.getSimpleName();

    /**
     * Fixed message that CallMethod puts into mMessage before each request, so it is what callers
     * see when no usable response arrives.
     */
    private static final String ERROR_CONNECT = "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u8f6f\u4ef6\u57df\u540d\u8bbe\u7f6e\u53ca\u7f51\u7edc\u8bbe\u7f6e\uff01";

    /**此处URL请以 "/" 结尾！**/
    private static String mServiceNameSpace = "http://webservice.app.com/";
    private static String mServiceIP = "evaluation-server.example:8800";
    /**
     * Composed from mServiceIP when the class initializes; CallMethod sends every SOAP request to
     * this address.
     */
    private static String mWsdlURL = "http://" + mServiceIP + "/Appdatacenter/AppdatacenterImpPort?wsdl";
    /**
     * GetImgFromURL appends either a relative image path or the showimage endpoint directly to
     * this base.
     */
    private static String mServiceURL = "http://" + mServiceIP + "/";

    public static String getServiceNameSpace() {
        return mServiceNameSpace;
    }
    public static void setServiceNameSpace(String serviceNameSpace){
        mServiceNameSpace=serviceNameSpace;
    }
    public static String getServiceIP() {
        return mServiceIP;
    }
    public static void setServiceIP(String serviceIP){
        mServiceIP=serviceIP;
    }
    public static String getWsdlURL() {
        return mWsdlURL;
    }
    public static void setWsdlURL(String wsdlURL){
        mWsdlURL=wsdlURL;
    }
    public static String getServiceURL() {
        return mServiceURL;
    }
    public static void setServiceURL(String serviceURL){
        mServiceURL=serviceURL;
    }

    /**
     * Last status text for the UI. CallMethod, the wrappers (from the server message or a fixed
     * parse-error text) and GetImgFromURL all set it, and it is empty after a successful response
     * or image load.
     */
    private String mMessage = "";
    /**
     * Holds the full question list while marking unfinished tasks, or a one-entry list built from
     * a marked paper while reviewing.
     */
    public final ArrayList<UserTaskQueInfo> getCurrentQueInfoList(){
        return mCurrentQueInfoList;
    }
    public final ExamTaskInfo getCurrentExamTaskInfo(){
        return  mCurrentTaskInfo;
    }
    /**
     * First is the earlier total mark and second the earlier small-question mark of a reviewed
     * paper; it is null while on unfinished tasks.
     */
    public final Pair<String,String> getCurrentTaskPreMark(){
        return  mCurrentTaskPreMark;
    }
    public final Bitmap getCurrentTaskQueImage(){
        return  mCurrentTaskQueImage;
    }
    public final String GetSubjectStatus(){
        return mSubjectStatus;
    }
    public final UserInfo GetUserInfo(){
        return mUserInfo;
    }
    public final ArrayList<TestpaperSign> getTestpaperSign() {
        return mPaperSignList;
    }
    public final String getMessage() {
        return mMessage;
    }

    /**
     * Set only by a successful UserLogin and sent alongside mUserId with most later calls.
     */
    private String mAuthtoken;

    private ArrayList<UserTaskQueInfo> mCurrentQueInfoList;
    private ArrayList<UserTaskQueInfo> mQueInfoList;
    private ArrayList<ExamTaskInfo> mTaskInfoList;
    private ArrayList<AlreadymarklistInfo> mAlreadymarklist;
    private ArrayList<WorkprogressInfo> mWorkprogressInfoList;
    private ArrayList<TestpaperSign> mPaperSignList;

    private ExamTaskInfo mCurrentTaskInfo;
    private Pair<String,String> mCurrentTaskPreMark;
    private Bitmap mCurrentTaskQueImage;
    /**
     * Encodes the mode. A value of 0 or more is an index into mAlreadymarklist (review mode), and
     * -(q+1) means unfinished task of question q, so question 2 gives -3. It starts at -1.
     */
    private int mCurrentPoint;

    private String mUserId;
    private UserInfo mUserInfo;

    private String mSubjectStatus;

    private AlreadyMarkInfo mAlreadyMarkInfo;

    /**
     * Stamped whenever a task or paper is opened; summitExamTask reports the elapsed milliseconds
     * since then as the time used.
     */
    private long mStartTime=0;

    public NanHaoService() {
        // Lets the current thread perform network I/O, which every CallMethod and image load does
        // synchronously.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        mCurrentPoint=-1;
    }

    //初始化信息，获取用户信息、科目状态、阅卷标记，阅卷任务列表
    public final boolean initialUserAccountFromNet() {
        // Resets to unfinished-task mode before anything is fetched.
        mCurrentPoint=-1;
        // Only this result decides the return value. The later calls read mUserInfo's subject id,
        // so they cannot run without it.
        boolean success = GetUserInfoFromNet();
        if (!success) return false;
        // The results of these loads are ignored. GetUsertaskqueinfo must come before
        // getUnfinishedExamTaskFromNet because it fills mQueInfoList, which that method indexes.
        GetSubjectStatusFromNet();
        GetTestpaperSignFromNet();
        GetUsertaskqueinfo();
        GetAlreadymarklistFromNet();
        getUnfinishedExamTaskFromNet(0);
        return success;
    }

    public  final boolean initialAlreadymarklist(){
        return GetAlreadymarklistFromNet();
    }

    //提交分数，并获取下一道阅卷任务
    public final boolean summitExamTask(int taskSelectQue,String score,String smallScore, int signID,Bitmap bitmapToPost) {
        // Requires a current task. taskSelectQue must index mCurrentQueInfoList, so in review
        // mode, where that list has one entry, it must be 0.
        ScoreInfo scoreInfo = new ScoreInfo();
        scoreInfo.setComment("");
        scoreInfo.setExamid(mCurrentTaskInfo.getExamid());
        scoreInfo.setFlag_send(mCurrentTaskInfo.getFlag_send());
        scoreInfo.setQueid(mCurrentQueInfoList.get(taskSelectQue).getQueid());
        scoreInfo.setSecretid(mCurrentTaskInfo.getSecretid());
        // signID 0 sends "0" (no sign). Any other value is one-based into mPaperSignList, so
        // signID 3 takes element 2's sign id.
        if (signID == 0) {
            scoreInfo.setSignid("0");
        } else {
            scoreInfo.setSignid(mPaperSignList.get(signID - 1).getSignid());
        }
        scoreInfo.setSubjectid(mUserInfo.getUsersubjectid());
        // If the task was opened at 1,000 ms and is submitted at 46,000 ms, "45000" is sent.
        scoreInfo.setUsedtime(Long.toString(System.currentTimeMillis()-mStartTime));
        scoreInfo.setScore(score);
        // A null small score is sent as an empty string rather than omitted.
        if(smallScore==null)
            scoreInfo.setSmallscore("");
        else
            scoreInfo.setSmallscore(smallScore);
        // Normal marking sends no invalid score. Re-marking a reviewed paper sends the earlier
        // mark as the invalid score, then moves on through getNextTaskFromNet.
        if (!isAlreadyMarkState())
        {
            scoreInfo.setInvalidscore(null);
            // The && short-circuits, so the next task is fetched only if the save succeeded.
            return (SaveNormalScore(new Gson().toJson(scoreInfo, ScoreInfo.class))
                    && getUnfinishedExamTaskFromNet(taskSelectQue));
        } else {
            scoreInfo.setInvalidscore(mCurrentTaskPreMark.first);
            return (SaveAlreadmarknewscore(new Gson().toJson(scoreInfo, ScoreInfo.class))
                    && getNextTaskFromNet());
        }
    }

    //获取未完成最后一次任务
    public final boolean getUnfinishedExamTaskFromNet(int taskSelectQue) {
        boolean success = false;
        // Switches back to the full question list first, even when the load below fails.
        mCurrentQueInfoList =mQueInfoList;
        // An out-of-range question index returns false without any request.
        if (mQueInfoList != null && mQueInfoList.size() > taskSelectQue) {
            success =GetExamtaskinfo(mQueInfoList.get(taskSelectQue).getQueid());
            if (success) {
                // Leaving review mode, so no earlier mark applies.
                mCurrentTaskPreMark = null;
                if (mTaskInfoList != null && mTaskInfoList.size() > 0) {
                    success = false;
                    // Only the first task returned is used. If its image cannot be loaded, false
                    // is returned and the previous task, image and position stay as they were.
                    Bitmap bitmap = GetImgFromURL(mTaskInfoList.get(0).getImgurl());
                    if(bitmap !=null){
                        // Records the question as a negative position, e.g. question 0 gives -1.
                        mCurrentPoint = -taskSelectQue - 1;
                        mCurrentTaskInfo = mTaskInfoList.get(0);
                        mCurrentTaskQueImage = bitmap;
                        mStartTime= System.currentTimeMillis();
                        success=true;
                    }
                } else {
                    // An empty task list still counts as success. It means no task is left for
                    // this question, so the current task and image become null.
                    mCurrentPoint=-taskSelectQue-1;
                    mCurrentTaskInfo=null;
                    mCurrentTaskQueImage=null;
                    mStartTime= System.currentTimeMillis();
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Opens one already-marked paper by its index in mAlreadymarklist and makes it look like a
     * normal task, so summitExamTask can read the same fields.
     */
    public boolean getAlreadyExamTaskFromNet(int alreadyMarkPoint) {
       boolean success=false;
        // Rejects negative indexes, a missing list, and indexes past its end.
        if(alreadyMarkPoint>=0&&mAlreadymarklist!=null&&mAlreadymarklist.size()>alreadyMarkPoint){
            success=GetAlreadmarkinfo(mAlreadymarklist.get(alreadyMarkPoint).getSecretid());
            if(success){
                Bitmap bitmap=GetImgFromURL(mAlreadyMarkInfo.getImgurl());
                if(bitmap!=null){
                    mCurrentTaskQueImage=bitmap;
                    mCurrentPoint=alreadyMarkPoint;
                    // Builds a one-question list from the paper's own question data, replacing the
                    // full list until an unfinished task is opened again.
                    mCurrentQueInfoList = new ArrayList<>();
                    UserTaskQueInfo queInfo = new UserTaskQueInfo();
                    queInfo.setFullmark(mAlreadyMarkInfo.getFullmark());
                    queInfo.setQueid(mAlreadyMarkInfo.getQueid());
                    queInfo.setQuename(mAlreadyMarkInfo.getQuename());
                    queInfo.setScorepoints(mAlreadyMarkInfo.getScorepoints());
                    queInfo.setSmallqueinfo(mAlreadyMarkInfo.getSmallqueinfo());
                    queInfo.setSmallquenum(mAlreadyMarkInfo.getSmallquenum());
                    mCurrentQueInfoList.add(queInfo);
                    // A synthetic task carrying only the ids, flag and image URL that submitting
                    // needs.
                    mCurrentTaskInfo=new ExamTaskInfo();
                    mCurrentTaskInfo.setExamid(mAlreadyMarkInfo.getExamid());
                    mCurrentTaskInfo.setFlag_send(mAlreadyMarkInfo.getFlag_send());
                    mCurrentTaskInfo.setImgurl(mAlreadyMarkInfo.getImgurl());
                    mCurrentTaskInfo.setSecretid(mAlreadyMarkInfo.getSecretid());
                    // Keeps the earlier marks so the UI can show them and summitExamTask can send
                    // the first as the invalid score.
                    mCurrentTaskPreMark=new Pair<>(mAlreadyMarkInfo.getFirstmark(),mAlreadyMarkInfo.getFirstsmallmark());
                    mStartTime= System.currentTimeMillis();
                    return true;
                }
            }
        }
        return false;
    }

    //根据阅卷标记获取上道或下道阅卷任务
    public final boolean getNextTaskFromNet() {
        // Steps toward index 0 in review mode. Position 3 with five entries loads index 2, while a
        // position past the list end loads nothing.
        if (mCurrentPoint >= 1&&mAlreadymarklist!=null&&mAlreadymarklist.size()>mCurrentPoint)
            return getAlreadyExamTaskFromNet( mCurrentPoint-1);
        // From index 0 it leaves review mode and reopens the unfinished task of question 0.
        // Negative positions have no next and return false.
        if (mCurrentPoint==0){
            return getUnfinishedExamTaskFromNet(0);
        }
        return false;
    }

    public final boolean getPreTaskFromNet() {
        // Steps toward the end of the list. Position 2 with five entries loads index 3, and
        // position -1 loads index 0.
        if(mCurrentPoint>=-1&&mAlreadymarklist!=null&&mAlreadymarklist.size()>mCurrentPoint+1){
            return getAlreadyExamTaskFromNet(mCurrentPoint+1);
        }
        // From any other unfinished question (position -2 or lower) it jumps to index 0.
        if(mCurrentPoint<-1&&mAlreadymarklist!=null&&mAlreadymarklist.size()>0){
            return getAlreadyExamTaskFromNet(0);
        }
        return false;
    }

    public final boolean isAlreadyMarkState(){
        return (mCurrentPoint>=0);
    }

    /**
     * Index 0 is the last paper reachable by getNextTaskFromNet before returning to unfinished
     * tasks.
     */
    public final boolean isLastAlreadyTask() {
        return mCurrentPoint==0;
    }
    /**
     * True when there is no history or the position is the list's last index, which
     * getPreTaskFromNet cannot go past. With an empty list at position -1 it is also true.
     */
    public final boolean isFirstAlreadyTask() {
        return (mAlreadymarklist==null||mAlreadymarklist.size() ==mCurrentPoint+1);
    }

    /**
     * Sends one SOAP request and returns the single ResponseInfo decoded from its JSON reply, or
     * null on any caught failure.
     */
    private ResponseInfo CallMethod(String methodName, Object... objects) {
        SoapObject soapObj = new SoapObject(mServiceNameSpace,
                methodName);
        // Preset so every failure path below leaves the connection error in place.
        mMessage=ERROR_CONNECT;

        // Arguments are sent as properties arg0, arg1 and so on, in call order, so the order of
        // objects must match the service's parameters.
        int point = 0;
        for(Object object : objects) {
            soapObj.addProperty("arg" + point++, object);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER10);

        envelope.bodyOut = soapObj;
        envelope.setOutputSoapObject(soapObj);
        HttpTransportSE ht = new HttpTransportSE(mWsdlURL);

        try {
            // Uses a SOAP 1.0 envelope with no SOAPAction value.
            ht.call(null, envelope);
            if (envelope.getResponse() != null) {
                // Cleared once any response exists, so a reply that does not decode to exactly one
                // element returns null with an empty message.
                mMessage = "";
                // The reply is expected to be a primitive string holding a JSON array of
                // ResponseInfo.
                SoapPrimitive sb = (SoapPrimitive) envelope.getResponse();
                if (sb.toString() != null) {
                    String resp=sb.toString();
                    // the raw response may carry the auth token, so only the call name is logged
                    Log.i(TAG,methodName + " response received");
                    Type collectionType = new TypeToken<ArrayList<ResponseInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<ResponseInfo> result = gson.fromJson(resp, collectionType);
                    // Only a one-element array is accepted; an empty or longer array yields null.
                    if (result!=null&&result.size() == 1)
                        return result.get(0);
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (SoapFault e) {
            e.printStackTrace();
        }
        catch (JsonSyntaxException e) {
            mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Code "0001" is success. The message field is a JSON-encoded string that is decoded into
     * mMessage in every case, and the token and user id are stored only on success.
     */
    public boolean UserLogin(String userId, String password) {
        ResponseInfo resultInfo = CallMethod("UserLogin", userId, password);
        boolean bReturn = false;
        if (resultInfo!=null){
            try {
                mMessage=new Gson().fromJson(resultInfo.getMessage(),String.class);
                if(resultInfo.getCodeid().compareTo("0001") == 0){
                    mAuthtoken =resultInfo.getAuthtoken();
                    mUserId=userId;
                    bReturn = true;
                }
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Sends the stored id and token. It returns true for code "0001" and clears no local state.
     */
    public boolean UserLogout() {
        ResponseInfo resultInfo = CallMethod("UserLogout", mUserId,
                mAuthtoken);
        boolean bReturn = false;
        if (resultInfo!=null) {
            try {
                mMessage=new Gson().fromJson(resultInfo.getMessage(),String.class);
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    bReturn=true;
                }

            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * On code "0001" the message must hold a JSON array with exactly one user. Otherwise the
     * message is decoded as error text.
     */
    private boolean GetUserInfoFromNet() {
        ResponseInfo resultInfo = CallMethod("GetUserinfo", mUserId,
                mAuthtoken);
        boolean bReturn = false;
        if (resultInfo!=null) {
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<UserInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<UserInfo> result = gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(result!=null&&result.size()==1){
                        mUserInfo=result.get(0);
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Sends only the subject id. Here every code except "0003" counts as success and its message
     * is the status text, while "0003" means the message is an error.
     */
    private boolean GetSubjectStatusFromNet() {
        ResponseInfo resultInfo = CallMethod("GetSubjectstatus",
                mUserInfo.getUsersubjectid());
        boolean bReturn = false;
        if (resultInfo!=null) {
            try {
                if(resultInfo.getCodeid().compareTo("0003")!=0){
                    mSubjectStatus=new Gson().fromJson(resultInfo.getMessage(), String.class);
                    bReturn=true;
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }

        return bReturn;
    }

    /**
     * Loads the question list for the user's subject. Success also resets the position to -1 and
     * makes this list current.
     */
    public boolean GetUsertaskqueinfo(){
        ResponseInfo resultInfo =CallMethod("GetUsertaskqueinfo",mUserId,mAuthtoken,mUserInfo.getUsersubjectid());
        boolean bReturn=false;
        if(resultInfo!=null){
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<UserTaskQueInfo>>(){
                    }.getType();
                    Gson gson=new Gson();
                    // The field is overwritten even when the decode yields null, so a bad reply
                    // also clears any earlier list.
                    mQueInfoList=gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(mQueInfoList!=null){
                        mCurrentPoint=-1;
                        mCurrentQueInfoList=mQueInfoList;
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }

        return bReturn;
    }

    /**
     * Fetches the tasks for one question into mTaskInfoList. An empty list counts as success, and
     * getUnfinishedExamTaskFromNet treats it as no task left.
     */
    private boolean GetExamtaskinfo(int queid){
        ResponseInfo resultInfo =CallMethod("GetExamtaskinfo",mUserId,mAuthtoken,mUserInfo.getUsersubjectid(),queid);
        boolean bReturn=false;
        if(resultInfo!=null){
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<ExamTaskInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    mTaskInfoList = gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(mTaskInfoList!=null){
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Posts the score as a JSON string. The server's decoded message always replaces mMessage, and
     * code "0001" means saved.
     */
    private boolean SaveNormalScore(String scoreInfo) {
        ResponseInfo resultInfo = CallMethod("SaveNormalScore",
                mUserId, mAuthtoken,scoreInfo);
        boolean bReturn = false;
        if (resultInfo!=null) {
            try {
                mMessage=new Gson().fromJson(resultInfo.getMessage(),String.class);
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    bReturn=true;
                }
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Refreshes the history of marked papers that review-mode positions index. The list is
     * replaced wholesale, so callers should reset the position after refreshing.
     */
    public boolean GetAlreadymarklistFromNet(){
        ResponseInfo resultInfo =CallMethod("GetAlreadymarklist",mUserId,mAuthtoken,mUserInfo.getUsersubjectid());
        boolean bReturn =false;
        if (resultInfo!=null) {
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<AlreadymarklistInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    mAlreadymarklist = gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(mAlreadymarklist!=null){
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;

    }



    public final ArrayList<AlreadymarklistInfo> GetAlreadymarklist(){
        return mAlreadymarklist;
    }

    /**
     * Fetches one marked paper by its secret id. The reply must hold exactly one entry, which goes
     * into mAlreadyMarkInfo.
     */
    public boolean GetAlreadmarkinfo(int secretid){
        ResponseInfo resultInfo =CallMethod("GetAlreadmarkinfo",mUserId,mAuthtoken,mUserInfo.getUsersubjectid(),secretid);
        boolean bReturn=false;
        if(resultInfo!=null){
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<AlreadyMarkInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<AlreadyMarkInfo> myList = gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(myList!=null&&myList.size()==1){
                        mAlreadyMarkInfo=myList.get(0);
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Same exchange as SaveNormalScore, but used for re-marking a reviewed paper.
     */
    private boolean SaveAlreadmarknewscore(String scoreInfo) {
        ResponseInfo resultInfo = CallMethod("SaveAlreadmarknewscore",
                mUserId, mAuthtoken,scoreInfo);
        boolean bReturn = false;
        if (resultInfo!=null) {
            try {
                mMessage=new Gson().fromJson(resultInfo.getMessage(),String.class);
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    bReturn=true;
                }
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Loads progress rows for the user's subject; GetWorkprogressList returns what was fetched.
     */
    public boolean GetWorkprogressFromNet(){
        ResponseInfo resultInfo =CallMethod("GetWorkprogress",mUserId,mAuthtoken, mUserInfo.getUsersubjectid());
        boolean bReturn=false;
        if(resultInfo!=null){
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<WorkprogressInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    mWorkprogressInfoList = gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(mWorkprogressInfoList!=null){
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    public final ArrayList<WorkprogressInfo> GetWorkprogressList(){
        return mWorkprogressInfoList;
    }

    public boolean GetTestpaperSignFromNet() {
        // Sent with no arguments, so the sign list does not depend on the logged-in user.
        ResponseInfo resultInfo =CallMethod("GetTestpaperSign");
        boolean bReturn =false;
        if (resultInfo!=null) {
            try {
                if(resultInfo.getCodeid().compareTo("0001")==0){
                    Type collectionType = new TypeToken<ArrayList<TestpaperSign>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // summitExamTask indexes this list one-based, so its order must stay as
                    // received.
                    mPaperSignList = gson.fromJson(resultInfo.getMessage(), collectionType);
                    if(mPaperSignList!=null){
                        bReturn=true;
                    }
                    else
                        mMessage="\u63a5\u6536\u6570\u636e\u683c\u5f0f\u5f02\u5e38\uff01";
                }
                else
                    mMessage=new Gson().fromJson(resultInfo.getMessage(), String.class);
            } catch (JsonSyntaxException e) {
                mMessage="\u63a5\u6536Json\u4e32\u5f02\u5e38\uff0c\u65e0\u6cd5\u89e3\u6790\uff01";
            }
        }
        return bReturn;
    }

    /**
     * Keeps each character whose default-charset encoding is one byte and percent-encodes the rest
     * as UTF-8. "a b" stays "a b", and "é" becomes "%C3%A9".
     */
    private static String getUtf8Url(String url) {
        char[] urlCharArray = url.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char anUrlCharArray : urlCharArray) {
            if (("" + anUrlCharArray).getBytes().length == 1) {
                sb.append(anUrlCharArray);
            } else {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(anUrlCharArray), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Loads an image synchronously through ImageLoader and returns null on failure, leaving an
     * image error message in mMessage.
     */
    private Bitmap GetImgFromURL(String imgURL) {
        Bitmap retBitmap = null;
        // Preset so both a null bitmap and any exception leave this message.
        mMessage = "\u63a5\u6536\u56fe\u50cf\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01";
        try{
            String strUrl;
            // A path containing any character from U+4E00 to U+9FA5 is routed through the
            // showimage endpoint instead of being appended directly.
            Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
            if (p.matcher(imgURL).find()) {
                // The path is prefixed with "../../../" and encoded twice, so "/" first becomes
                // "%2F" and then "%252F".
                String tailURL = "../../../"+imgURL;
                tailURL = URLEncoder.encode(tailURL,"UTF-8");
                tailURL = URLEncoder.encode(tailURL);
                strUrl = mServiceURL+"Appdatacenter/showimage?path="+tailURL;

            }else{
                // Plain paths are appended unchanged to mServiceURL.
                strUrl=mServiceURL+ imgURL;
            }
            ImageLoader imageLoader=ImageLoader.getInstance();
            // Blocks until the image is decoded or fails; only a non-null bitmap clears the
            // message.
            retBitmap = imageLoader.loadImageSync(strUrl);
            if (retBitmap != null) mMessage="";
        }catch (Exception e){
            e.printStackTrace();

        }
        return retBitmap;
    }



}
