/*
 * Wraps a set of remote operations on one named servant, each of which can be called synchronously
 * or asynchronously over the WUP request library. Every operation has a base method class that
 * fixes the remote function name, writes the request into the packet and reads the return code and
 * response back out of it. Each base class has two subclasses: an asynchronous one that packs the
 * outcome into a result object for a caller's callback, and a synchronous one that blocks its
 * caller on a zero-permit semaphore until the library signals completion or error. The public
 * methods check their arguments, build a fresh call object per request, set its request, start it,
 * and then either return a handle at once or wait and copy out the response. The only state the
 * stub itself keeps is the servant name, which every call object receives when it is built.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Holds only the servant name, so one instance can issue any number of calls, sync or async, at
 * the same time; all per-request state lives in the call objects created inside each method.
 */
public class WatchMarketLogicStubAndroid
{

    /**
     * The name is stored as given with no check, so a null or empty name is only caught, if at
     * all, when a call object built from it is started.
     */
    public WatchMarketLogicStubAndroid(String servantName)
    {
        mServantName = servantName;
    }

    /**
     * Runs the call with a new WUP_NORMAL_REQUEST option made on each call, so callers never share
     * an option object between requests.
     */
    public int GetOperationMsg(GetOperationMsgReq getoperationmsgreq, OutWrapper<GetOperationMsgRsp> outwrapper)
    {
        return GetOperationMsg(getoperationmsgreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the server answers or the request fails, then writes the
     * decoded response into the wrapper and returns the server's return code; transport failures
     * surface as a thrown WupException rather than as a return value.
     */
    public int GetOperationMsg(GetOperationMsgReq getoperationmsgreq, OutWrapper<GetOperationMsgRsp> outwrapper, WupOption wupoption)
    {
        // Arguments are checked in a fixed order (option, request, wrapper), so when several are
        // null the message names the first; for example, passing all three as null reports the
        // option.
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getoperationmsgreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // The call classes take only the asynchronous option type, so the caller's plain option is
        // wrapped, with a null second argument, before the call object is built.
        SyncGetOperationMsgMethod synccall = new SyncGetOperationMsgMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getoperationmsgreq);
        // start comes before waitResponse so the request is already under way while this thread
        // blocks; the semaphore keeps the wakeup even if the answer arrives before the wait
        // begins.
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            // An interrupt during the wait ends the blocking with a WupException carrying code -17
            // and the interrupt's message. Because the method declares no checked exceptions,
            // WupException must be unchecked for this throw and the one below to compile.
            throw new WupException(-17, interruptedexception.getMessage());
        }
        // The stored error is checked before the response is read, so on failure the wrapper is
        // left untouched and no return code is given back.
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        // On success the wrapper receives whatever the decoder produced for the response key,
        // which may be an empty object on the V3 path or whatever the packet held on the older
        // path.
        outwrapper.setOut(synccall.getStRsp());
        // The return code is the integer the server put under the empty key in the response
        // packet; this stub does not interpret it, so a non-zero value still comes back as a
        // normal return.
        return synccall.getRet();
    }

    /**
     * Uses a fresh WUP_NORMAL_REQUEST option for this one request, then delegates to the full
     * overload.
     */
    public WupHandle asyncCheckSDKSwitch(CheckSdkSwitchReq checksdkswitchreq, ICheckSDKSwitchCallback icheckSDKSwitchcallback)
    {
        return asyncCheckSDKSwitch(checksdkswitchreq, icheckSDKSwitchcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns as soon as the request is started; the outcome arrives later through the callback,
     * exactly once per call object as far as the call classes here are concerned, either as an
     * error result or as a finished result.
     */
    public WupHandle asyncCheckSDKSwitch(CheckSdkSwitchReq checksdkswitchreq, ICheckSDKSwitchCallback icheckSDKSwitchcallback, AsyncWupOption asyncwupoption)
    {
        // The callback is checked first because the call object would invoke it with no null guard
        // on either completion path; the order of the three checks decides which message appears
        // when more than one argument is null.
        if(icheckSDKSwitchcallback == null)
            throw new IllegalArgumentException("checkSDKSwitchCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(checksdkswitchreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // Each request gets its own call object, so concurrent asynchronous calls never share
        // request, response or callback fields.
        AsyncCheckSDKSwitchMethod asynccall = new AsyncCheckSDKSwitchMethod(getServantName(), asyncwupoption, icheckSDKSwitchcallback);
        asynccall.setStReq(checksdkswitchreq);
        // The request must be set before start, because the packet is filled from the stored
        // request field when the library asks for it.
        asynccall.start();
        // The handle wraps the started call so the caller can refer to this request later; the
        // handle is the only reference the caller gets to the call object.
        return new WupHandle(asynccall);
    }

    /**
     * Same pattern as the other async defaults: a new normal-request option per call, then the
     * full overload.
     */
    public WupHandle asyncGetDefaultWatchDialICON(GetDefaultWatchDialICONReq getdefaultwatchdialiconreq, IGetDefaultWatchDialICONCallback igetdefaultwatchdialiconcallback)
    {
        return asyncGetDefaultWatchDialICON(getdefaultwatchdialiconreq, igetdefaultwatchdialiconcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Starts a getDefaultWatchDialICON request and returns at once; the callback later receives
     * either an error result or a result carrying request, response and return code.
     */
    public WupHandle asyncGetDefaultWatchDialICON(GetDefaultWatchDialICONReq getdefaultwatchdialiconreq, IGetDefaultWatchDialICONCallback igetdefaultwatchdialiconcallback, AsyncWupOption asyncwupoption)
    {
        if(igetdefaultwatchdialiconcallback == null)
            throw new IllegalArgumentException("getDefaultWatchDialICONCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdefaultwatchdialiconreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The callback is handed to the call object here, and only that object invokes it, from
        // its onError or onFinished hook.
        AsyncGetDefaultWatchDialICONMethod asynccall = new AsyncGetDefaultWatchDialICONMethod(getServantName(), asyncwupoption, igetdefaultwatchdialiconcallback);
        asynccall.setStReq(getdefaultwatchdialiconreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Delegates with a new WUP_NORMAL_REQUEST option so the default path never reuses an option
     * between requests.
     */
    public WupHandle asyncGetDetailURL(GetDetailURLReq getdetailurlreq, IGetDetailURLCallback igetdetailurlcallback)
    {
        return asyncGetDetailURL(getdetailurlreq, igetdetailurlcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getDetailURL; checks callback, option and request in that order and returns a
     * handle wrapping the started call.
     */
    public WupHandle asyncGetDetailURL(GetDetailURLReq getdetailurlreq, IGetDetailURLCallback igetdetailurlcallback, AsyncWupOption asyncwupoption)
    {
        if(igetdetailurlcallback == null)
            throw new IllegalArgumentException("getDetailURLCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdetailurlreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The servant name is read through getServantName at call time, so the request targets
        // whatever name the stub holds when this line runs.
        AsyncGetDetailURLMethod asynccall = new AsyncGetDetailURLMethod(getServantName(), asyncwupoption, igetdetailurlcallback);
        asynccall.setStReq(getdetailurlreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetDeviceInfo; a fresh normal-request option is made per call.
     */
    public WupHandle asyncGetDeviceInfo(GetDeviceInfoReq getdeviceinforeq, IGetDeviceInfoCallback igetdeviceinfocallback)
    {
        return asyncGetDeviceInfo(getdeviceinforeq, igetdeviceinfocallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getDeviceInfo; a null callback, option or request fails fast with
     * IllegalArgumentException before any call object exists, so nothing is sent.
     */
    public WupHandle asyncGetDeviceInfo(GetDeviceInfoReq getdeviceinforeq, IGetDeviceInfoCallback igetdeviceinfocallback, AsyncWupOption asyncwupoption)
    {
        if(igetdeviceinfocallback == null)
            throw new IllegalArgumentException("getDeviceInfoCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdeviceinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The call object owns the request reference from here on; the result given to the
        // callback later holds that same reference back, not a copy made here.
        AsyncGetDeviceInfoMethod asynccall = new AsyncGetDeviceInfoMethod(getServantName(), asyncwupoption, igetdeviceinfocallback);
        asynccall.setStReq(getdeviceinforeq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetDevicePairList.
     */
    public WupHandle asyncGetDevicePairList(GetDevicePairListReq getdevicepairlistreq, IGetDevicePairListCallback igetdevicepairlistcallback)
    {
        return asyncGetDevicePairList(getdevicepairlistreq, igetdevicepairlistcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getDevicePairList; same validation order and handle return as the other async
     * methods.
     */
    public WupHandle asyncGetDevicePairList(GetDevicePairListReq getdevicepairlistreq, IGetDevicePairListCallback igetdevicepairlistcallback, AsyncWupOption asyncwupoption)
    {
        if(igetdevicepairlistcallback == null)
            throw new IllegalArgumentException("getDevicePairListCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdevicepairlistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // One call object per request keeps the callback and response of concurrent pair-list
        // requests apart.
        AsyncGetDevicePairListMethod asynccall = new AsyncGetDevicePairListMethod(getServantName(), asyncwupoption, igetdevicepairlistcallback);
        asynccall.setStReq(getdevicepairlistreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetDeviceTip, building a new WUP_NORMAL_REQUEST option each
     * time.
     */
    public WupHandle asyncGetDeviceTip(GetDeviceTipReq getdevicetipreq, IGetDeviceTipCallback igetdevicetipcallback)
    {
        return asyncGetDeviceTip(getdevicetipreq, igetdevicetipcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getDeviceTip; for example, a null request with a valid callback and option
     * throws the inStReq message, since the two earlier checks pass.
     */
    public WupHandle asyncGetDeviceTip(GetDeviceTipReq getdevicetipreq, IGetDeviceTipCallback igetdevicetipcallback, AsyncWupOption asyncwupoption)
    {
        if(igetdevicetipcallback == null)
            throw new IllegalArgumentException("getDeviceTipCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdevicetipreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The request is attached before start so the packet filling step finds it under the stReq
        // key.
        AsyncGetDeviceTipMethod asynccall = new AsyncGetDeviceTipMethod(getServantName(), asyncwupoption, igetdevicetipcallback);
        asynccall.setStReq(getdevicetipreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetLTOFileInfo.
     */
    public WupHandle asyncGetLTOFileInfo(GetLTOFileInfoReq getltofileinforeq, IGetLTOFileInfoCallback igetltofileinfocallback)
    {
        return asyncGetLTOFileInfo(getltofileinforeq, igetltofileinfocallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getLTOFileInfo; returns a handle right after start, and the callback carries
     * the outcome.
     */
    public WupHandle asyncGetLTOFileInfo(GetLTOFileInfoReq getltofileinforeq, IGetLTOFileInfoCallback igetltofileinfocallback, AsyncWupOption asyncwupoption)
    {
        if(igetltofileinfocallback == null)
            throw new IllegalArgumentException("getLTOFileInfoCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getltofileinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // Built with the caller's async option as given, without wrapping, unlike the sync
        // methods, which must wrap a plain option.
        AsyncGetLTOFileInfoMethod asynccall = new AsyncGetLTOFileInfoMethod(getServantName(), asyncwupoption, igetltofileinfocallback);
        asynccall.setStReq(getltofileinforeq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetMoreInfo.
     */
    public WupHandle asyncGetMoreInfo(GetMoreInfoReq getmoreinforeq, IGetMoreInfoCallback igetmoreinfocallback)
    {
        return asyncGetMoreInfo(getmoreinforeq, igetmoreinfocallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getMoreInfo; validation throws before any request leaves, so a rejected call
     * never reaches the callback.
     */
    public WupHandle asyncGetMoreInfo(GetMoreInfoReq getmoreinforeq, IGetMoreInfoCallback igetmoreinfocallback, AsyncWupOption asyncwupoption)
    {
        if(igetmoreinfocallback == null)
            throw new IllegalArgumentException("getMoreInfoCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getmoreinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // A fresh call object per request, holding the callback only for this one request.
        AsyncGetMoreInfoMethod asynccall = new AsyncGetMoreInfoMethod(getServantName(), asyncwupoption, igetmoreinfocallback);
        asynccall.setStReq(getmoreinforeq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetMusicList.
     */
    public WupHandle asyncGetMusicList(GetMusicListReq getmusiclistreq, IGetMusicListCallback igetmusiclistcallback)
    {
        return asyncGetMusicList(getmusiclistreq, igetmusiclistcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getMusicList; its result exposes the response through getRsp rather than
     * getStRsp, matching the rsp key this operation reads from the reply.
     */
    public WupHandle asyncGetMusicList(GetMusicListReq getmusiclistreq, IGetMusicListCallback igetmusiclistcallback, AsyncWupOption asyncwupoption)
    {
        if(igetmusiclistcallback == null)
            throw new IllegalArgumentException("getMusicListCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getmusiclistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The call object built here reads the response from the rsp key rather than stRsp when
        // the answer is decoded.
        AsyncGetMusicListMethod asynccall = new AsyncGetMusicListMethod(getServantName(), asyncwupoption, igetmusiclistcallback);
        asynccall.setStReq(getmusiclistreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetOperationMsg.
     */
    public WupHandle asyncGetOperationMsg(GetOperationMsgReq getoperationmsgreq, IGetOperationMsgCallback igetoperationmsgcallback)
    {
        return asyncGetOperationMsg(getoperationmsgreq, igetoperationmsgcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous form of the operation whose remote name is capitalised as GetOperationMsg; the
     * callback message here likewise starts with a capital letter.
     */
    public WupHandle asyncGetOperationMsg(GetOperationMsgReq getoperationmsgreq, IGetOperationMsgCallback igetoperationmsgcallback, AsyncWupOption asyncwupoption)
    {
        if(igetoperationmsgcallback == null)
            throw new IllegalArgumentException("GetOperationMsgCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getoperationmsgreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The call object sends the function name GetOperationMsg, with a capital G, unlike the
        // other operations in this stub.
        AsyncGetOperationMsgMethod asynccall = new AsyncGetOperationMsgMethod(getServantName(), asyncwupoption, igetoperationmsgcallback);
        asynccall.setStReq(getoperationmsgreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetPkgInfoBatch.
     */
    public WupHandle asyncGetPkgInfoBatch(GetPkgInfoBatchReq getpkginfobatchreq, IGetPkgInfoBatchCallback igetpkginfobatchcallback)
    {
        return asyncGetPkgInfoBatch(getpkginfobatchreq, igetpkginfobatchcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getPkgInfoBatch; same three null checks and immediate handle return as its
     * siblings.
     */
    public WupHandle asyncGetPkgInfoBatch(GetPkgInfoBatchReq getpkginfobatchreq, IGetPkgInfoBatchCallback igetpkginfobatchcallback, AsyncWupOption asyncwupoption)
    {
        if(igetpkginfobatchcallback == null)
            throw new IllegalArgumentException("getPkgInfoBatchCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getpkginfobatchreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // Request, callback and option all go into this single call object, which the returned
        // handle then wraps.
        AsyncGetPkgInfoBatchMethod asynccall = new AsyncGetPkgInfoBatchMethod(getServantName(), asyncwupoption, igetpkginfobatchcallback);
        asynccall.setStReq(getpkginfobatchreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetPkgRelate; the request type here is GetPkgRelateInfoReq
     * although the operation is named getPkgRelate.
     */
    public WupHandle asyncGetPkgRelate(GetPkgRelateInfoReq getpkgrelateinforeq, IGetPkgRelateCallback igetpkgrelatecallback)
    {
        return asyncGetPkgRelate(getpkgrelateinforeq, igetpkgrelatecallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getPkgRelate; the result later handed to the callback holds a
     * GetPkgRelateInfoRsp.
     */
    public WupHandle asyncGetPkgRelate(GetPkgRelateInfoReq getpkgrelateinforeq, IGetPkgRelateCallback igetpkgrelatecallback, AsyncWupOption asyncwupoption)
    {
        if(igetpkgrelatecallback == null)
            throw new IllegalArgumentException("getPkgRelateCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getpkgrelateinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // A fresh call object keeps this request's state separate from any other in flight.
        AsyncGetPkgRelateMethod asynccall = new AsyncGetPkgRelateMethod(getServantName(), asyncwupoption, igetpkgrelatecallback);
        asynccall.setStReq(getpkgrelateinforeq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetWatchDetail.
     */
    public WupHandle asyncGetWatchDetail(GetWatchDetailReq getwatchdetailreq, IGetWatchDetailCallback igetwatchdetailcallback)
    {
        return asyncGetWatchDetail(getwatchdetailreq, igetwatchdetailcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getWatchDetail; returns immediately with a handle after starting the call.
     */
    public WupHandle asyncGetWatchDetail(GetWatchDetailReq getwatchdetailreq, IGetWatchDetailCallback igetwatchdetailcallback, AsyncWupOption asyncwupoption)
    {
        if(igetwatchdetailcallback == null)
            throw new IllegalArgumentException("getWatchDetailCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwatchdetailreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The call object sends the function name getWatchDetail to the stub's servant.
        AsyncGetWatchDetailMethod asynccall = new AsyncGetWatchDetailMethod(getServantName(), asyncwupoption, igetwatchdetailcallback);
        asynccall.setStReq(getwatchdetailreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetWatchDetailByPkgName.
     */
    public WupHandle asyncGetWatchDetailByPkgName(GetWatchDetailByPkgNameReq getwatchdetailbypkgnamereq, IGetWatchDetailByPkgNameCallback igetwatchdetailbypkgnamecallback)
    {
        return asyncGetWatchDetailByPkgName(getwatchdetailbypkgnamereq, igetwatchdetailbypkgnamecallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getWatchDetailByPkgName; arguments are checked in the order callback, option,
     * request.
     */
    public WupHandle asyncGetWatchDetailByPkgName(GetWatchDetailByPkgNameReq getwatchdetailbypkgnamereq, IGetWatchDetailByPkgNameCallback igetwatchdetailbypkgnamecallback, AsyncWupOption asyncwupoption)
    {
        if(igetwatchdetailbypkgnamecallback == null)
            throw new IllegalArgumentException("getWatchDetailByPkgNameCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwatchdetailbypkgnamereq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // Separate call object per request, so two lookups by package name can be in flight
        // together.
        AsyncGetWatchDetailByPkgNameMethod asynccall = new AsyncGetWatchDetailByPkgNameMethod(getServantName(), asyncwupoption, igetwatchdetailbypkgnamecallback);
        asynccall.setStReq(getwatchdetailbypkgnamereq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetWatchList.
     */
    public WupHandle asyncGetWatchList(GetWatchListReq getwatchlistreq, IGetWatchListCallback igetwatchlistcallback)
    {
        return asyncGetWatchList(getwatchlistreq, igetwatchlistcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getWatchList; for example, asyncGetWatchList(null, null) throws the
     * getWatchListCallback message because the callback check runs first.
     */
    public WupHandle asyncGetWatchList(GetWatchListReq getwatchlistreq, IGetWatchListCallback igetwatchlistcallback, AsyncWupOption asyncwupoption)
    {
        if(igetwatchlistcallback == null)
            throw new IllegalArgumentException("getWatchListCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwatchlistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The request and callback stay tied to this call object for its whole life.
        AsyncGetWatchListMethod asynccall = new AsyncGetWatchListMethod(getServantName(), asyncwupoption, igetwatchlistcallback);
        asynccall.setStReq(getwatchlistreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncGetWhiteList.
     */
    public WupHandle asyncGetWhiteList(GetWhiteListReq getwhitelistreq, IGetWhiteListCallback igetwhitelistcallback)
    {
        return asyncGetWhiteList(getwhitelistreq, igetwhitelistcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous getWhiteList; the outcome reaches the caller only through the callback.
     */
    public WupHandle asyncGetWhiteList(GetWhiteListReq getwhitelistreq, IGetWhiteListCallback igetwhitelistcallback, AsyncWupOption asyncwupoption)
    {
        if(igetwhitelistcallback == null)
            throw new IllegalArgumentException("getWhiteListCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwhitelistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // Built fresh per call, then given the request and started.
        AsyncGetWhiteListMethod asynccall = new AsyncGetWhiteListMethod(getServantName(), asyncwupoption, igetwhitelistcallback);
        asynccall.setStReq(getwhitelistreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncReportUserAction.
     */
    public WupHandle asyncReportUserAction(ReportUserActionReq reportuseractionreq, IReportUserActionCallback ireportuseractioncallback)
    {
        return asyncReportUserAction(reportuseractionreq, ireportuseractioncallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous reportUserAction; even for this report-style call the callback is required,
     * since the call object invokes it unconditionally.
     */
    public WupHandle asyncReportUserAction(ReportUserActionReq reportuseractionreq, IReportUserActionCallback ireportuseractioncallback, AsyncWupOption asyncwupoption)
    {
        if(ireportuseractioncallback == null)
            throw new IllegalArgumentException("reportUserActionCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(reportuseractionreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The call object sends the function name reportUserAction.
        AsyncReportUserActionMethod asynccall = new AsyncReportUserActionMethod(getServantName(), asyncwupoption, ireportuseractioncallback);
        asynccall.setStReq(reportuseractionreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Default-option form of asyncSyncPushWhiteList; the request type name here is
     * PushWhiteLisReq, spelled without the final t.
     */
    public WupHandle asyncSyncPushWhiteList(PushWhiteLisReq pushwhitelisreq, ISyncPushWhiteListCallback isyncpushwhitelistcallback)
    {
        return asyncSyncPushWhiteList(pushwhitelisreq, isyncpushwhitelistcallback, new AsyncWupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Asynchronous syncPushWhiteList; despite the sync in the operation name, this method does not
     * block.
     */
    public WupHandle asyncSyncPushWhiteList(PushWhiteLisReq pushwhitelisreq, ISyncPushWhiteListCallback isyncpushwhitelistcallback, AsyncWupOption asyncwupoption)
    {
        if(isyncpushwhitelistcallback == null)
            throw new IllegalArgumentException("syncPushWhiteListCallback should not be null");
        if(asyncwupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(pushwhitelisreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // A new call object per request, bound to the given callback.
        AsyncSyncPushWhiteListMethod asynccall = new AsyncSyncPushWhiteListMethod(getServantName(), asyncwupoption, isyncpushwhitelistcallback);
        asynccall.setStReq(pushwhitelisreq);
        asynccall.start();
        return new WupHandle(asynccall);
    }

    /**
     * Blocking form with a fresh WUP_NORMAL_REQUEST option made on each call.
     */
    public int checkSDKSwitch(CheckSdkSwitchReq checksdkswitchreq, OutWrapper<CheckSdkSwitchRsp> outwrapper)
    {
        return checkSDKSwitch(checksdkswitchreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks until checkSDKSwitch completes; on success it fills the wrapper and returns the
     * server's return code, and on failure it throws.
     */
    public int checkSDKSwitch(CheckSdkSwitchReq checksdkswitchreq, OutWrapper<CheckSdkSwitchRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(checksdkswitchreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // The plain option is wrapped with a null second argument because the call classes take
        // only the async option type.
        SyncCheckSDKSwitchMethod synccall = new SyncCheckSDKSwitchMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(checksdkswitchreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            // Interruption while waiting is turned into a WupException with code -17, the same
            // code every sync method here uses for this case.
            throw new WupException(-17, interruptedexception.getMessage());
        }
        // Checked after the wait so the error stored by the completion hook is seen; the semaphore
        // handoff makes the field written before release visible after acquire.
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getDefaultWatchDialICON(GetDefaultWatchDialICONReq getdefaultwatchdialiconreq, OutWrapper<GetDefaultWatchDialICONRsp> outwrapper)
    {
        return getDefaultWatchDialICON(getdefaultwatchdialiconreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getDefaultWatchDialICON; the same start, wait, error check and copy-out sequence as
     * the other sync methods.
     */
    public int getDefaultWatchDialICON(GetDefaultWatchDialICONReq getdefaultwatchdialiconreq, OutWrapper<GetDefaultWatchDialICONRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdefaultwatchdialiconreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // A dedicated sync call object whose semaphore starts with zero permits, so the wait below
        // blocks until a completion hook releases it.
        SyncGetDefaultWatchDialICONMethod synccall = new SyncGetDefaultWatchDialICONMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getdefaultwatchdialiconreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getDetailURL(GetDetailURLReq getdetailurlreq, OutWrapper<GetDetailURLRsp> outwrapper)
    {
        return getDetailURL(getdetailurlreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getDetailURL; throws IllegalArgumentException for null arguments and WupException
     * for transport errors or interruption.
     */
    public int getDetailURL(GetDetailURLReq getdetailurlreq, OutWrapper<GetDetailURLRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdetailurlreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Each blocking call builds its own call object, so its semaphore and stored error belong
        // to this request only.
        SyncGetDetailURLMethod synccall = new SyncGetDetailURLMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getdetailurlreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getDeviceInfo(GetDeviceInfoReq getdeviceinforeq, OutWrapper<GetDeviceInfoRsp> outwrapper)
    {
        return getDeviceInfo(getdeviceinforeq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getDeviceInfo; the wrapper is written only when no error was recorded.
     */
    public int getDeviceInfo(GetDeviceInfoReq getdeviceinforeq, OutWrapper<GetDeviceInfoRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdeviceinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getDeviceInfo, waited on below through its own semaphore.
        SyncGetDeviceInfoMethod synccall = new SyncGetDeviceInfoMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getdeviceinforeq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getDevicePairList(GetDevicePairListReq getdevicepairlistreq, OutWrapper<GetDevicePairListRsp> outwrapper)
    {
        return getDevicePairList(getdevicepairlistreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getDevicePairList; returns the integer the server sent under the empty key.
     */
    public int getDevicePairList(GetDevicePairListReq getdevicepairlistreq, OutWrapper<GetDevicePairListRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdevicepairlistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getDevicePairList.
        SyncGetDevicePairListMethod synccall = new SyncGetDevicePairListMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getdevicepairlistreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getDeviceTip(GetDeviceTipReq getdevicetipreq, OutWrapper<GetDeviceTipRsp> outwrapper)
    {
        return getDeviceTip(getdevicetipreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getDeviceTip; the caller's thread stays blocked for the whole round trip.
     */
    public int getDeviceTip(GetDeviceTipReq getdevicetipreq, OutWrapper<GetDeviceTipRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getdevicetipreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getDeviceTip.
        SyncGetDeviceTipMethod synccall = new SyncGetDeviceTipMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getdevicetipreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getLTOFileInfo(GetLTOFileInfoReq getltofileinforeq, OutWrapper<GetLTOFileInfoRsp> outwrapper)
    {
        return getLTOFileInfo(getltofileinforeq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getLTOFileInfo; same sequence and failure handling as the other sync methods.
     */
    public int getLTOFileInfo(GetLTOFileInfoReq getltofileinforeq, OutWrapper<GetLTOFileInfoRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getltofileinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getLTOFileInfo.
        SyncGetLTOFileInfoMethod synccall = new SyncGetLTOFileInfoMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getltofileinforeq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getMoreInfo(GetMoreInfoReq getmoreinforeq, OutWrapper<GetMoreInfoRsp> outwrapper)
    {
        return getMoreInfo(getmoreinforeq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getMoreInfo; a failure leaves the wrapper holding whatever it held before the call.
     */
    public int getMoreInfo(GetMoreInfoReq getmoreinforeq, OutWrapper<GetMoreInfoRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getmoreinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getMoreInfo.
        SyncGetMoreInfoMethod synccall = new SyncGetMoreInfoMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getmoreinforeq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getMusicList(GetMusicListReq getmusiclistreq, OutWrapper<GetMusicListRsp> outwrapper)
    {
        return getMusicList(getmusiclistreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getMusicList; unlike the others, this operation's response travels under the rsp
     * key and is read through getRsp.
     */
    public int getMusicList(GetMusicListReq getmusiclistreq, OutWrapper<GetMusicListRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getmusiclistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        // The message names outRsp rather than outStRsp, matching the field this operation uses.
        if(outwrapper == null)
            throw new IllegalArgumentException("outRsp should not be null");
        // Sync call object for getMusicList, whose decoding step reads the rsp key.
        SyncGetMusicListMethod synccall = new SyncGetMusicListMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getmusiclistreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        // Reads through getRsp because this operation's base class keeps its response in outRsp,
        // not outStRsp.
        outwrapper.setOut(synccall.getRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getPkgInfoBatch(GetPkgInfoBatchReq getpkginfobatchreq, OutWrapper<GetPkgInfoBatchRsp> outwrapper)
    {
        return getPkgInfoBatch(getpkginfobatchreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getPkgInfoBatch; returns the server's return code after filling the wrapper.
     */
    public int getPkgInfoBatch(GetPkgInfoBatchReq getpkginfobatchreq, OutWrapper<GetPkgInfoBatchRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getpkginfobatchreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getPkgInfoBatch.
        SyncGetPkgInfoBatchMethod synccall = new SyncGetPkgInfoBatchMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getpkginfobatchreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getPkgRelate(GetPkgRelateInfoReq getpkgrelateinforeq, OutWrapper<GetPkgRelateInfoRsp> outwrapper)
    {
        return getPkgRelate(getpkgrelateinforeq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getPkgRelate, taking a GetPkgRelateInfoReq and filling a GetPkgRelateInfoRsp.
     */
    public int getPkgRelate(GetPkgRelateInfoReq getpkgrelateinforeq, OutWrapper<GetPkgRelateInfoRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getpkgrelateinforeq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getPkgRelate.
        SyncGetPkgRelateMethod synccall = new SyncGetPkgRelateMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getpkgrelateinforeq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Every call object is built with this value, so it decides the servant that all requests from
     * this stub address.
     */
    public String getServantName()
    {
        return mServantName;
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getWatchDetail(GetWatchDetailReq getwatchdetailreq, OutWrapper<GetWatchDetailRsp> outwrapper)
    {
        return getWatchDetail(getwatchdetailreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getWatchDetail; same sequence as the other sync methods.
     */
    public int getWatchDetail(GetWatchDetailReq getwatchdetailreq, OutWrapper<GetWatchDetailRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwatchdetailreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getWatchDetail.
        SyncGetWatchDetailMethod synccall = new SyncGetWatchDetailMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getwatchdetailreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getWatchDetailByPkgName(GetWatchDetailByPkgNameReq getwatchdetailbypkgnamereq, OutWrapper<GetWatchDetailByPkgNameRsp> outwrapper)
    {
        return getWatchDetailByPkgName(getwatchdetailbypkgnamereq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getWatchDetailByPkgName; the wrapper receives the decoded response on success.
     */
    public int getWatchDetailByPkgName(GetWatchDetailByPkgNameReq getwatchdetailbypkgnamereq, OutWrapper<GetWatchDetailByPkgNameRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwatchdetailbypkgnamereq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getWatchDetailByPkgName.
        SyncGetWatchDetailByPkgNameMethod synccall = new SyncGetWatchDetailByPkgNameMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getwatchdetailbypkgnamereq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getWatchList(GetWatchListReq getwatchlistreq, OutWrapper<GetWatchListRsp> outwrapper)
    {
        return getWatchList(getwatchlistreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getWatchList; interruption and transport errors both end in a WupException.
     */
    public int getWatchList(GetWatchListReq getwatchlistreq, OutWrapper<GetWatchListRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwatchlistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getWatchList.
        SyncGetWatchListMethod synccall = new SyncGetWatchListMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getwatchlistreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int getWhiteList(GetWhiteListReq getwhitelistreq, OutWrapper<GetWhiteListRsp> outwrapper)
    {
        return getWhiteList(getwhitelistreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getWhiteList; returns the server's integer return code.
     */
    public int getWhiteList(GetWhiteListReq getwhitelistreq, OutWrapper<GetWhiteListRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(getwhitelistreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for getWhiteList.
        SyncGetWhiteListMethod synccall = new SyncGetWhiteListMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(getwhitelistreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int reportUserAction(ReportUserActionReq reportuseractionreq, OutWrapper<ReportUserActionRsp> outwrapper)
    {
        return reportUserAction(reportuseractionreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking reportUserAction; the caller gets the response object and return code even for this
     * report-style call.
     */
    public int reportUserAction(ReportUserActionReq reportuseractionreq, OutWrapper<ReportUserActionRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(reportuseractionreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for reportUserAction.
        SyncReportUserActionMethod synccall = new SyncReportUserActionMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(reportuseractionreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Blocking form with a new normal-request option per call.
     */
    public int syncPushWhiteList(PushWhiteLisReq pushwhitelisreq, OutWrapper<PushWhiteLisRsp> outwrapper)
    {
        return syncPushWhiteList(pushwhitelisreq, outwrapper, new WupOption(qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking syncPushWhiteList, taking a PushWhiteLisReq and filling a PushWhiteLisRsp.
     */
    public int syncPushWhiteList(PushWhiteLisReq pushwhitelisreq, OutWrapper<PushWhiteLisRsp> outwrapper, WupOption wupoption)
    {
        if(wupoption == null)
            throw new IllegalArgumentException("option should not be null");
        if(pushwhitelisreq == null)
            throw new IllegalArgumentException("inStReq should not be null");
        if(outwrapper == null)
            throw new IllegalArgumentException("outStRsp should not be null");
        // Sync call object for syncPushWhiteList.
        SyncSyncPushWhiteListMethod synccall = new SyncSyncPushWhiteListMethod(getServantName(), new AsyncWupOption(wupoption, null));
        synccall.setStReq(pushwhitelisreq);
        synccall.start();
        try
        {
            synccall.waitResponse();
        }
        catch(InterruptedException interruptedexception)
        {
            throw new WupException(-17, interruptedexception.getMessage());
        }
        if(synccall.getWupException() != null)
            throw synccall.getWupException();
        outwrapper.setOut(synccall.getStRsp());
        return synccall.getRet();
    }

    /**
     * Set only by the constructor in the shown code and read by getServantName for every call.
     */
    private String mServantName;

    /**
     * Implemented by callers of asyncSyncPushWhiteList; its one method receives both error and
     * success results, so the implementation must tell them apart by the inherited error fields.
     */
    public static interface ISyncPushWhiteListCallback
    {

        public abstract void onSyncPushWhiteListCallback(SyncPushWhiteListResult syncpushwhitelistresult);
    }

    /**
     * Result handed to the push-white-list callback; on error only the error code, message and
     * request id are set, and the request, response and return code keep their defaults.
     */
    public static class SyncPushWhiteListResult extends WupBaseResult
    {

        public PushWhiteLisReq getStReq()
        {
            return inStReq;
        }

        /**
         * The setters return this so the completion hook can chain them, though the hooks here
         * call them one at a time.
         */
        public SyncPushWhiteListResult setStReq(PushWhiteLisReq pushwhitelisreq)
        {
            inStReq = pushwhitelisreq;
            return this;
        }

        public PushWhiteLisRsp getStRsp()
        {
            return outStRsp;
        }

        public SyncPushWhiteListResult setStRsp(PushWhiteLisRsp pushwhitelisrsp)
        {
            outStRsp = pushwhitelisrsp;
            return this;
        }

        /**
         * Stays 0 in an error result, so a 0 here means success only when the inherited error
         * fields show no error.
         */
        public int getRet()
        {
            return ret;
        }

        public SyncPushWhiteListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        /**
         * Package-private fields, so code in the TRom package can also set them directly,
         * bypassing the setters.
         */
        PushWhiteLisReq inStReq;
        PushWhiteLisRsp outStRsp;
        int ret;

        /**
         * Used on the success path, where the fields are filled by the setters afterwards.
         */
        public SyncPushWhiteListResult()
        {
        }

        /**
         * Used on the error path; the code and message go to the inherited result fields and
         * nothing else is set.
         */
        public SyncPushWhiteListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Shared by the async and sync push-white-list calls: it fixes the remote function name,
     * writes the request into the outgoing packet and decodes the reply into fields the subclasses
     * read.
     */
    private static abstract class SyncPushWhiteListBaseMethod extends AsyncWupMethod
    {

        /**
         * The request travels under the key stReq; the server side has to read the same key for
         * the request to arrive.
         */
        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Decodes the reply into ret and outStRsp; the subclasses read these fields only after the
         * library reports completion.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            // The option held by the base class picks the decoding style, and the choice must
            // match the packet format in use for the reply.
            if(mWupOption.isUseUniPacketV3())
            {
                // The V3 path passes a default value of the expected type for each key: Integer 0
                // for the return code under the empty key, and a fresh response object for stRsp.
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (PushWhiteLisRsp)unipacket.getByClass("stRsp", new PushWhiteLisRsp());
            } else
            {
                // The older path uses the untyped get and casts, so the values stored under the
                // empty key and stRsp must already be an Integer and a PushWhiteLisRsp.
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (PushWhiteLisRsp)unipacket.get("stRsp");
            }
        }

        /**
         * Read back by the async hook so the result carries the same request object the caller
         * passed in.
         */
        public PushWhiteLisReq getStReq()
        {
            return inStReq;
        }

        /**
         * Called by the public methods before start; the stored request is what fillReqUniPacket
         * puts into the packet.
         */
        public void setStReq(PushWhiteLisReq pushwhitelisreq)
        {
            inStReq = pushwhitelisreq;
        }

        /**
         * Holds whatever fillFieldsByUniPacket decoded; before decoding it is null.
         */
        public PushWhiteLisRsp getStRsp()
        {
            return outStRsp;
        }

        /**
         * Holds the decoded return code, 0 until decoding has run.
         */
        public int getRet()
        {
            return ret;
        }

        /**
         * Written by setStReq before the call starts and by fillFieldsByUniPacket when the reply
         * is decoded.
         */
        PushWhiteLisReq inStReq;
        PushWhiteLisRsp outStRsp;
        /**
         * The return code from the empty key of the reply.
         */
        int ret;

        /**
         * Passes the servant name and option through unchanged; the function name is fixed here,
         * so both subclasses address the same remote function.
         */
        public SyncPushWhiteListBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            // "syncPushWhiteList" is the remote function name sent with the servant name. It
            // must match the server's spelling exactly.
            super(servantName, "syncPushWhiteList", asyncwupoption);
        }
    }

    /**
     * Asynchronous variant: hooks onError and onFinished and turns each into one callback
     * invocation.
     */
    private static class AsyncSyncPushWhiteListMethod extends SyncPushWhiteListBaseMethod
    {

        /**
         * Builds an error result that carries only the code, message and request id, then passes
         * it to the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            SyncPushWhiteListResult syncpushwhitelistresult = new SyncPushWhiteListResult(errorCode, errorMsg);
            // The request id lets a callback shared by several requests tell which one this result
            // belongs to.
            syncpushwhitelistresult.setRequestId(getRequestId());
            mSyncPushWhiteListCallback.onSyncPushWhiteListCallback(syncpushwhitelistresult);
        }

        /**
         * Builds a success result from the request, the decoded response and the return code,
         * stamped with the same request id as the error path uses.
         */
        protected void onFinished()
        {
            SyncPushWhiteListResult syncpushwhitelistresult = new SyncPushWhiteListResult();
            syncpushwhitelistresult.setRequestId(getRequestId());
            syncpushwhitelistresult.setStReq(getStReq());
            syncpushwhitelistresult.setStRsp(getStRsp());
            syncpushwhitelistresult.setRet(getRet());
            mSyncPushWhiteListCallback.onSyncPushWhiteListCallback(syncpushwhitelistresult);
        }

        /**
         * Set once in the constructor and called with no null check; the public method rejects a
         * null callback before this object is built.
         */
        private ISyncPushWhiteListCallback mSyncPushWhiteListCallback;

        public AsyncSyncPushWhiteListMethod(String servantName, AsyncWupOption asyncwupoption, ISyncPushWhiteListCallback isyncpushwhitelistcallback)
        {
            super(servantName, asyncwupoption);
            mSyncPushWhiteListCallback = isyncpushwhitelistcallback;
        }
    }

    /**
     * Blocking variant: hooks handleError and handleFinished and releases one semaphore permit
     * from either, which wakes the thread sitting in waitResponse.
     */
    private static class SyncSyncPushWhiteListMethod extends SyncPushWhiteListBaseMethod
    {

        /**
         * Null unless handleError ran; the public method checks this after waking to decide
         * between throwing and copying out the response.
         */
        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * The exception is stored before the permit is released, so the thread woken by acquire
         * sees it; release and acquire give that visibility under the java.util.concurrent rules.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        /**
         * Success only releases the permit; the response and return code are already in the fields
         * set by decoding.
         */
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until a permit is available. Trace: the semaphore starts at 0, so acquire waits;
         * handleFinished releases to 1, acquire takes it back to 0 and returns. If the release
         * comes first, acquire returns at once.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        /**
         * Created with zero permits so the first acquire always waits for a completion hook.
         */
        private Semaphore mSemaphore;

        public SyncSyncPushWhiteListMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            // Zero initial permits is what makes waitResponse block; with one permit the caller
            // would return before the reply arrived and read null fields.
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncReportUserAction; it receives both error and success results through this
     * one method.
     */
    public static interface IReportUserActionCallback
    {

        public abstract void onReportUserActionCallback(ReportUserActionResult reportuseractionresult);
    }

    /**
     * Result for reportUserAction; error results carry only the inherited error fields and request
     * id, success results also carry request, response and return code.
     */
    public static class ReportUserActionResult extends WupBaseResult
    {

        public ReportUserActionReq getStReq()
        {
            return inStReq;
        }

        public ReportUserActionResult setStReq(ReportUserActionReq reportuseractionreq)
        {
            inStReq = reportuseractionreq;
            return this;
        }

        public ReportUserActionRsp getStRsp()
        {
            return outStRsp;
        }

        public ReportUserActionResult setStRsp(ReportUserActionRsp reportuseractionrsp)
        {
            outStRsp = reportuseractionrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public ReportUserActionResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        /**
         * Package-private, so same-package code may bypass the chaining setters.
         */
        ReportUserActionReq inStReq;
        ReportUserActionRsp outStRsp;
        int ret;

        public ReportUserActionResult()
        {
        }

        /**
         * Error constructor; the request, response and ret fields keep their defaults, null, null
         * and 0.
         */
        public ReportUserActionResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for the remote function reportUserAction, shared by the async and sync variants.
     */
    private static abstract class ReportUserActionBaseMethod extends AsyncWupMethod
    {

        /**
         * Writes the stored request under stReq, the same key every operation in this stub uses
         * for its request.
         */
        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Reads the return code from the empty key and the response from stRsp, picking typed or
         * untyped decoding from the option.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            // In V3 mode a missing entry falls back to the defaults passed in, 0 and a fresh
            // response; the older branch casts whatever get returns.
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (ReportUserActionRsp)unipacket.getByClass("stRsp", new ReportUserActionRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (ReportUserActionRsp)unipacket.get("stRsp");
            }
        }

        public ReportUserActionReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(ReportUserActionReq reportuseractionreq)
        {
            inStReq = reportuseractionreq;
        }

        public ReportUserActionRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        ReportUserActionReq inStReq;
        ReportUserActionRsp outStRsp;
        int ret;

        /**
         * Fixes the function name reportUserAction for both subclasses.
         */
        public ReportUserActionBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "reportUserAction", asyncwupoption);
        }
    }

    /**
     * Turns library completion into exactly one call of the reportUserAction callback per hook
     * invocation.
     */
    private static class AsyncReportUserActionMethod extends ReportUserActionBaseMethod
    {

        /**
         * On error the callback gets a result built from the code and message, tagged with this
         * call's request id.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            ReportUserActionResult reportuseractionresult = new ReportUserActionResult(errorCode, errorMsg);
            reportuseractionresult.setRequestId(getRequestId());
            mReportUserActionCallback.onReportUserActionCallback(reportuseractionresult);
        }

        /**
         * On success the callback gets the request, decoded response and return code together.
         */
        protected void onFinished()
        {
            ReportUserActionResult reportuseractionresult = new ReportUserActionResult();
            reportuseractionresult.setRequestId(getRequestId());
            reportuseractionresult.setStReq(getStReq());
            reportuseractionresult.setStRsp(getStRsp());
            reportuseractionresult.setRet(getRet());
            mReportUserActionCallback.onReportUserActionCallback(reportuseractionresult);
        }

        private IReportUserActionCallback mReportUserActionCallback;

        public AsyncReportUserActionMethod(String servantName, AsyncWupOption asyncwupoption, IReportUserActionCallback ireportuseractioncallback)
        {
            super(servantName, asyncwupoption);
            mReportUserActionCallback = ireportuseractioncallback;
        }
    }

    /**
     * Blocking reportUserAction variant built on a zero-permit semaphore.
     */
    private static class SyncReportUserActionMethod extends ReportUserActionBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Stores the error before releasing so the woken caller can throw it.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        /**
         * Releases the single permit the waiting caller needs; the decoded fields are read after
         * the wakeup.
         */
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Returns only after one of the two hooks has released a permit, or throws
         * InterruptedException if the waiting thread is interrupted.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        /**
         * Zero permits so the caller blocks until completion.
         */
        public SyncReportUserActionMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetWhiteList, one method for both outcomes.
     */
    public static interface IGetWhiteListCallback
    {

        public abstract void onGetWhiteListCallback(GetWhiteListResult getwhitelistresult);
    }

    /**
     * Result for getWhiteList; ret defaults to 0 and stays so on error, so it must be read
     * together with the inherited error fields.
     */
    public static class GetWhiteListResult extends WupBaseResult
    {

        public GetWhiteListReq getStReq()
        {
            return inStReq;
        }

        public GetWhiteListResult setStReq(GetWhiteListReq getwhitelistreq)
        {
            inStReq = getwhitelistreq;
            return this;
        }

        public GetWhiteListRsp getStRsp()
        {
            return outStRsp;
        }

        public GetWhiteListResult setStRsp(GetWhiteListRsp getwhitelistrsp)
        {
            outStRsp = getwhitelistrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetWhiteListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetWhiteListReq inStReq;
        GetWhiteListRsp outStRsp;
        /**
         * Return code copied from the call object on success.
         */
        int ret;

        public GetWhiteListResult()
        {
        }

        /**
         * Error constructor passing code and message to the inherited result fields.
         */
        public GetWhiteListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getWhiteList: stReq out, empty-key return code and stRsp back.
     */
    private static abstract class GetWhiteListBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Typed decoding in V3 mode, untyped get with casts otherwise; both fill ret and outStRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetWhiteListRsp)unipacket.getByClass("stRsp", new GetWhiteListRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetWhiteListRsp)unipacket.get("stRsp");
            }
        }

        public GetWhiteListReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetWhiteListReq getwhitelistreq)
        {
            inStReq = getwhitelistreq;
        }

        public GetWhiteListRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetWhiteListReq inStReq;
        GetWhiteListRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getWhiteList.
         */
        public GetWhiteListBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getWhiteList", asyncwupoption);
        }
    }

    /**
     * Asynchronous getWhiteList variant that reports through the callback.
     */
    private static class AsyncGetWhiteListMethod extends GetWhiteListBaseMethod
    {

        /**
         * Error result holds the code, message and request id only.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetWhiteListResult getwhitelistresult = new GetWhiteListResult(errorCode, errorMsg);
            getwhitelistresult.setRequestId(getRequestId());
            mGetWhiteListCallback.onGetWhiteListCallback(getwhitelistresult);
        }

        /**
         * Success result copies request, response and return code from this call object.
         */
        protected void onFinished()
        {
            GetWhiteListResult getwhitelistresult = new GetWhiteListResult();
            getwhitelistresult.setRequestId(getRequestId());
            getwhitelistresult.setStReq(getStReq());
            getwhitelistresult.setStRsp(getStRsp());
            getwhitelistresult.setRet(getRet());
            mGetWhiteListCallback.onGetWhiteListCallback(getwhitelistresult);
        }

        private IGetWhiteListCallback mGetWhiteListCallback;

        public AsyncGetWhiteListMethod(String servantName, AsyncWupOption asyncwupoption, IGetWhiteListCallback igetwhitelistcallback)
        {
            super(servantName, asyncwupoption);
            mGetWhiteListCallback = igetwhitelistcallback;
        }
    }

    /**
     * Blocking getWhiteList variant; one semaphore permit signals completion.
     */
    private static class SyncGetWhiteListMethod extends GetWhiteListBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Records the error first, then wakes the waiter, which reads it after acquire.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks on the semaphore until a completion hook releases it.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        /**
         * Zero initial permits make the first acquire wait.
         */
        public SyncGetWhiteListMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetWatchList, receiving both error and success results.
     */
    public static interface IGetWatchListCallback
    {

        public abstract void onGetWatchListCallback(GetWatchListResult getwatchlistresult);
    }

    /**
     * Result for getWatchList with request, response and return code plus inherited error fields.
     */
    public static class GetWatchListResult extends WupBaseResult
    {

        public GetWatchListReq getStReq()
        {
            return inStReq;
        }

        public GetWatchListResult setStReq(GetWatchListReq getwatchlistreq)
        {
            inStReq = getwatchlistreq;
            return this;
        }

        public GetWatchListRsp getStRsp()
        {
            return outStRsp;
        }

        public GetWatchListResult setStRsp(GetWatchListRsp getwatchlistrsp)
        {
            outStRsp = getwatchlistrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Chaining setter for the return code; the success hook calls it with the decoded value.
         */
        public GetWatchListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetWatchListReq inStReq;
        GetWatchListRsp outStRsp;
        int ret;

        public GetWatchListResult()
        {
        }

        public GetWatchListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getWatchList, shared by the async and sync variants.
     */
    private static abstract class GetWatchListBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Reads ret from the empty key and outStRsp from stRsp; the V3 branch supplies defaults of
         * the expected types.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetWatchListRsp)unipacket.getByClass("stRsp", new GetWatchListRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetWatchListRsp)unipacket.get("stRsp");
            }
        }

        public GetWatchListReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetWatchListReq getwatchlistreq)
        {
            inStReq = getwatchlistreq;
        }

        public GetWatchListRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetWatchListReq inStReq;
        GetWatchListRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getWatchList.
         */
        public GetWatchListBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getWatchList", asyncwupoption);
        }
    }

    /**
     * Asynchronous getWatchList variant.
     */
    private static class AsyncGetWatchListMethod extends GetWatchListBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetWatchListResult getwatchlistresult = new GetWatchListResult(errorCode, errorMsg);
            getwatchlistresult.setRequestId(getRequestId());
            mGetWatchListCallback.onGetWatchListCallback(getwatchlistresult);
        }

        /**
         * Packs request, response and return code into a fresh result, tags it with the request id
         * and hands it to the callback.
         */
        protected void onFinished()
        {
            GetWatchListResult getwatchlistresult = new GetWatchListResult();
            getwatchlistresult.setRequestId(getRequestId());
            getwatchlistresult.setStReq(getStReq());
            getwatchlistresult.setStRsp(getStRsp());
            getwatchlistresult.setRet(getRet());
            mGetWatchListCallback.onGetWatchListCallback(getwatchlistresult);
        }

        private IGetWatchListCallback mGetWatchListCallback;

        public AsyncGetWatchListMethod(String servantName, AsyncWupOption asyncwupoption, IGetWatchListCallback igetwatchlistcallback)
        {
            super(servantName, asyncwupoption);
            mGetWatchListCallback = igetwatchlistcallback;
        }
    }

    /**
     * Blocking getWatchList variant.
     */
    private static class SyncGetWatchListMethod extends GetWatchListBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Error is stored before release so the caller sees it after waking.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until handleError or handleFinished releases the permit.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        /**
         * Starts with zero permits.
         */
        public SyncGetWatchListMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetWatchDetailByPkgName.
     */
    public static interface IGetWatchDetailByPkgNameCallback
    {

        public abstract void onGetWatchDetailByPkgNameCallback(GetWatchDetailByPkgNameResult getwatchdetailbypkgnameresult);
    }

    /**
     * Result for getWatchDetailByPkgName; on error only the error fields and request id are set.
     */
    public static class GetWatchDetailByPkgNameResult extends WupBaseResult
    {

        public GetWatchDetailByPkgNameReq getStReq()
        {
            return inStReq;
        }

        public GetWatchDetailByPkgNameResult setStReq(GetWatchDetailByPkgNameReq getwatchdetailbypkgnamereq)
        {
            inStReq = getwatchdetailbypkgnamereq;
            return this;
        }

        public GetWatchDetailByPkgNameRsp getStRsp()
        {
            return outStRsp;
        }

        public GetWatchDetailByPkgNameResult setStRsp(GetWatchDetailByPkgNameRsp getwatchdetailbypkgnamersp)
        {
            outStRsp = getwatchdetailbypkgnamersp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetWatchDetailByPkgNameResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetWatchDetailByPkgNameReq inStReq;
        GetWatchDetailByPkgNameRsp outStRsp;
        int ret;

        public GetWatchDetailByPkgNameResult()
        {
        }

        /**
         * Error constructor; other fields stay at their defaults.
         */
        public GetWatchDetailByPkgNameResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getWatchDetailByPkgName.
     */
    private static abstract class GetWatchDetailByPkgNameBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Decodes the return code and stRsp response; V3 supplies 0 and a fresh response as
         * defaults.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetWatchDetailByPkgNameRsp)unipacket.getByClass("stRsp", new GetWatchDetailByPkgNameRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetWatchDetailByPkgNameRsp)unipacket.get("stRsp");
            }
        }

        public GetWatchDetailByPkgNameReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetWatchDetailByPkgNameReq getwatchdetailbypkgnamereq)
        {
            inStReq = getwatchdetailbypkgnamereq;
        }

        public GetWatchDetailByPkgNameRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetWatchDetailByPkgNameReq inStReq;
        GetWatchDetailByPkgNameRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getWatchDetailByPkgName.
         */
        public GetWatchDetailByPkgNameBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getWatchDetailByPkgName", asyncwupoption);
        }
    }

    /**
     * Asynchronous variant reporting through the by-package-name callback.
     */
    private static class AsyncGetWatchDetailByPkgNameMethod extends GetWatchDetailByPkgNameBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetWatchDetailByPkgNameResult getwatchdetailbypkgnameresult = new GetWatchDetailByPkgNameResult(errorCode, errorMsg);
            getwatchdetailbypkgnameresult.setRequestId(getRequestId());
            mGetWatchDetailByPkgNameCallback.onGetWatchDetailByPkgNameCallback(getwatchdetailbypkgnameresult);
        }

        /**
         * Success result carries the request, decoded response and return code under this call's
         * request id.
         */
        protected void onFinished()
        {
            GetWatchDetailByPkgNameResult getwatchdetailbypkgnameresult = new GetWatchDetailByPkgNameResult();
            getwatchdetailbypkgnameresult.setRequestId(getRequestId());
            getwatchdetailbypkgnameresult.setStReq(getStReq());
            getwatchdetailbypkgnameresult.setStRsp(getStRsp());
            getwatchdetailbypkgnameresult.setRet(getRet());
            mGetWatchDetailByPkgNameCallback.onGetWatchDetailByPkgNameCallback(getwatchdetailbypkgnameresult);
        }

        private IGetWatchDetailByPkgNameCallback mGetWatchDetailByPkgNameCallback;

        public AsyncGetWatchDetailByPkgNameMethod(String servantName, AsyncWupOption asyncwupoption, IGetWatchDetailByPkgNameCallback igetwatchdetailbypkgnamecallback)
        {
            super(servantName, asyncwupoption);
            mGetWatchDetailByPkgNameCallback = igetwatchdetailbypkgnamecallback;
        }
    }

    /**
     * Blocking variant for getWatchDetailByPkgName.
     */
    private static class SyncGetWatchDetailByPkgNameMethod extends GetWatchDetailByPkgNameBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Stores the error, then releases the permit the caller waits on.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Waits for the one permit a completion hook releases.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetWatchDetailByPkgNameMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetWatchDetail.
     */
    public static interface IGetWatchDetailCallback
    {

        public abstract void onGetWatchDetailCallback(GetWatchDetailResult getwatchdetailresult);
    }

    /**
     * Result for getWatchDetail with chaining setters.
     */
    public static class GetWatchDetailResult extends WupBaseResult
    {

        public GetWatchDetailReq getStReq()
        {
            return inStReq;
        }

        public GetWatchDetailResult setStReq(GetWatchDetailReq getwatchdetailreq)
        {
            inStReq = getwatchdetailreq;
            return this;
        }

        public GetWatchDetailRsp getStRsp()
        {
            return outStRsp;
        }

        public GetWatchDetailResult setStRsp(GetWatchDetailRsp getwatchdetailrsp)
        {
            outStRsp = getwatchdetailrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetWatchDetailResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetWatchDetailReq inStReq;
        GetWatchDetailRsp outStRsp;
        int ret;

        /**
         * No-argument constructor used on the success path.
         */
        public GetWatchDetailResult()
        {
        }

        public GetWatchDetailResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getWatchDetail.
     */
    private static abstract class GetWatchDetailBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Return code from the empty key, response from stRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetWatchDetailRsp)unipacket.getByClass("stRsp", new GetWatchDetailRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetWatchDetailRsp)unipacket.get("stRsp");
            }
        }

        public GetWatchDetailReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetWatchDetailReq getwatchdetailreq)
        {
            inStReq = getwatchdetailreq;
        }

        public GetWatchDetailRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetWatchDetailReq inStReq;
        GetWatchDetailRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getWatchDetail.
         */
        public GetWatchDetailBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getWatchDetail", asyncwupoption);
        }
    }

    /**
     * Asynchronous getWatchDetail variant.
     */
    private static class AsyncGetWatchDetailMethod extends GetWatchDetailBaseMethod
    {

        /**
         * Error path: only the code, message and request id reach the callback.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetWatchDetailResult getwatchdetailresult = new GetWatchDetailResult(errorCode, errorMsg);
            getwatchdetailresult.setRequestId(getRequestId());
            mGetWatchDetailCallback.onGetWatchDetailCallback(getwatchdetailresult);
        }

        protected void onFinished()
        {
            GetWatchDetailResult getwatchdetailresult = new GetWatchDetailResult();
            getwatchdetailresult.setRequestId(getRequestId());
            getwatchdetailresult.setStReq(getStReq());
            getwatchdetailresult.setStRsp(getStRsp());
            getwatchdetailresult.setRet(getRet());
            mGetWatchDetailCallback.onGetWatchDetailCallback(getwatchdetailresult);
        }

        private IGetWatchDetailCallback mGetWatchDetailCallback;

        public AsyncGetWatchDetailMethod(String servantName, AsyncWupOption asyncwupoption, IGetWatchDetailCallback igetwatchdetailcallback)
        {
            super(servantName, asyncwupoption);
            mGetWatchDetailCallback = igetwatchdetailcallback;
        }
    }

    /**
     * Blocking getWatchDetail variant.
     */
    private static class SyncGetWatchDetailMethod extends GetWatchDetailBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * The error is recorded before release so the caller can throw it.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until one permit is released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetWatchDetailMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetPkgRelate.
     */
    public static interface IGetPkgRelateCallback
    {

        public abstract void onGetPkgRelateCallback(GetPkgRelateResult getpkgrelateresult);
    }

    /**
     * Result for getPkgRelate, holding a GetPkgRelateInfoReq and a GetPkgRelateInfoRsp.
     */
    public static class GetPkgRelateResult extends WupBaseResult
    {

        public GetPkgRelateInfoReq getStReq()
        {
            return inStReq;
        }

        public GetPkgRelateResult setStReq(GetPkgRelateInfoReq getpkgrelateinforeq)
        {
            inStReq = getpkgrelateinforeq;
            return this;
        }

        public GetPkgRelateInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public GetPkgRelateResult setStRsp(GetPkgRelateInfoRsp getpkgrelateinforsp)
        {
            outStRsp = getpkgrelateinforsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetPkgRelateResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        /**
         * Package-private fields, reachable from the same package without the setters.
         */
        GetPkgRelateInfoReq inStReq;
        GetPkgRelateInfoRsp outStRsp;
        int ret;

        public GetPkgRelateResult()
        {
        }

        public GetPkgRelateResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getPkgRelate.
     */
    private static abstract class GetPkgRelateBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * In V3 mode a fresh GetPkgRelateInfoRsp is the default for a missing stRsp entry;
         * otherwise the raw value is cast.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetPkgRelateInfoRsp)unipacket.getByClass("stRsp", new GetPkgRelateInfoRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetPkgRelateInfoRsp)unipacket.get("stRsp");
            }
        }

        public GetPkgRelateInfoReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetPkgRelateInfoReq getpkgrelateinforeq)
        {
            inStReq = getpkgrelateinforeq;
        }

        public GetPkgRelateInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetPkgRelateInfoReq inStReq;
        GetPkgRelateInfoRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getPkgRelate.
         */
        public GetPkgRelateBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getPkgRelate", asyncwupoption);
        }
    }

    /**
     * Asynchronous getPkgRelate variant.
     */
    private static class AsyncGetPkgRelateMethod extends GetPkgRelateBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetPkgRelateResult getpkgrelateresult = new GetPkgRelateResult(errorCode, errorMsg);
            getpkgrelateresult.setRequestId(getRequestId());
            mGetPkgRelateCallback.onGetPkgRelateCallback(getpkgrelateresult);
        }

        /**
         * Success path copies request, response and ret into the result before the callback runs.
         */
        protected void onFinished()
        {
            GetPkgRelateResult getpkgrelateresult = new GetPkgRelateResult();
            getpkgrelateresult.setRequestId(getRequestId());
            getpkgrelateresult.setStReq(getStReq());
            getpkgrelateresult.setStRsp(getStRsp());
            getpkgrelateresult.setRet(getRet());
            mGetPkgRelateCallback.onGetPkgRelateCallback(getpkgrelateresult);
        }

        private IGetPkgRelateCallback mGetPkgRelateCallback;

        public AsyncGetPkgRelateMethod(String servantName, AsyncWupOption asyncwupoption, IGetPkgRelateCallback igetpkgrelatecallback)
        {
            super(servantName, asyncwupoption);
            mGetPkgRelateCallback = igetpkgrelatecallback;
        }
    }

    /**
     * Blocking getPkgRelate variant.
     */
    private static class SyncGetPkgRelateMethod extends GetPkgRelateBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Stores the error before waking the caller.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until a completion hook releases a permit.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetPkgRelateMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetPkgInfoBatch.
     */
    public static interface IGetPkgInfoBatchCallback
    {

        public abstract void onGetPkgInfoBatchCallback(GetPkgInfoBatchResult getpkginfobatchresult);
    }

    /**
     * Result for getPkgInfoBatch.
     */
    public static class GetPkgInfoBatchResult extends WupBaseResult
    {

        public GetPkgInfoBatchReq getStReq()
        {
            return inStReq;
        }

        public GetPkgInfoBatchResult setStReq(GetPkgInfoBatchReq getpkginfobatchreq)
        {
            inStReq = getpkginfobatchreq;
            return this;
        }

        public GetPkgInfoBatchRsp getStRsp()
        {
            return outStRsp;
        }

        public GetPkgInfoBatchResult setStRsp(GetPkgInfoBatchRsp getpkginfobatchrsp)
        {
            outStRsp = getpkginfobatchrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Chaining setter; an error result never has it called, so ret stays 0 there.
         */
        public GetPkgInfoBatchResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetPkgInfoBatchReq inStReq;
        GetPkgInfoBatchRsp outStRsp;
        int ret;

        public GetPkgInfoBatchResult()
        {
        }

        public GetPkgInfoBatchResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getPkgInfoBatch.
     */
    private static abstract class GetPkgInfoBatchBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Decodes ret and outStRsp; typed in V3 mode, untyped with casts otherwise.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetPkgInfoBatchRsp)unipacket.getByClass("stRsp", new GetPkgInfoBatchRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetPkgInfoBatchRsp)unipacket.get("stRsp");
            }
        }

        public GetPkgInfoBatchReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetPkgInfoBatchReq getpkginfobatchreq)
        {
            inStReq = getpkginfobatchreq;
        }

        public GetPkgInfoBatchRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetPkgInfoBatchReq inStReq;
        GetPkgInfoBatchRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getPkgInfoBatch.
         */
        public GetPkgInfoBatchBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getPkgInfoBatch", asyncwupoption);
        }
    }

    /**
     * Asynchronous getPkgInfoBatch variant.
     */
    private static class AsyncGetPkgInfoBatchMethod extends GetPkgInfoBatchBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetPkgInfoBatchResult getpkginfobatchresult = new GetPkgInfoBatchResult(errorCode, errorMsg);
            getpkginfobatchresult.setRequestId(getRequestId());
            mGetPkgInfoBatchCallback.onGetPkgInfoBatchCallback(getpkginfobatchresult);
        }

        /**
         * Builds the success result under the same request id the error path would use.
         */
        protected void onFinished()
        {
            GetPkgInfoBatchResult getpkginfobatchresult = new GetPkgInfoBatchResult();
            getpkginfobatchresult.setRequestId(getRequestId());
            getpkginfobatchresult.setStReq(getStReq());
            getpkginfobatchresult.setStRsp(getStRsp());
            getpkginfobatchresult.setRet(getRet());
            mGetPkgInfoBatchCallback.onGetPkgInfoBatchCallback(getpkginfobatchresult);
        }

        private IGetPkgInfoBatchCallback mGetPkgInfoBatchCallback;

        public AsyncGetPkgInfoBatchMethod(String servantName, AsyncWupOption asyncwupoption, IGetPkgInfoBatchCallback igetpkginfobatchcallback)
        {
            super(servantName, asyncwupoption);
            mGetPkgInfoBatchCallback = igetpkginfobatchcallback;
        }
    }

    /**
     * Blocking getPkgInfoBatch variant.
     */
    private static class SyncGetPkgInfoBatchMethod extends GetPkgInfoBatchBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Records the error, then releases the waiting caller.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Returns once a permit is available.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetPkgInfoBatchMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetMusicList.
     */
    public static interface IGetMusicListCallback
    {

        public abstract void onGetMusicListCallback(GetMusicListResult getmusiclistresult);
    }

    /**
     * Result for getMusicList; its response accessors are getRsp and setRsp, not the StRsp names
     * used by the other results.
     */
    public static class GetMusicListResult extends WupBaseResult
    {

        public GetMusicListReq getStReq()
        {
            return inStReq;
        }

        public GetMusicListResult setStReq(GetMusicListReq getmusiclistreq)
        {
            inStReq = getmusiclistreq;
            return this;
        }

        /**
         * Response decoded from the rsp key; null in an error result.
         */
        public GetMusicListRsp getRsp()
        {
            return outRsp;
        }

        /**
         * Chaining setter for the response, called by the success hook.
         */
        public GetMusicListResult setRsp(GetMusicListRsp getmusiclistrsp)
        {
            outRsp = getmusiclistrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetMusicListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        /**
         * The response field is outRsp here, matching the rsp key on the wire.
         */
        GetMusicListReq inStReq;
        GetMusicListRsp outRsp;
        int ret;

        public GetMusicListResult()
        {
        }

        public GetMusicListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getMusicList; the request goes out under stReq but the response comes back
     * under rsp.
     */
    private static abstract class GetMusicListBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Same two-branch decoding as the other operations, except that the response key is rsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                // The V3 branch reads rsp with a fresh GetMusicListRsp as the default value.
                outRsp = (GetMusicListRsp)unipacket.getByClass("rsp", new GetMusicListRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                // The older branch casts the raw value under rsp, which must already be a
                // GetMusicListRsp.
                outRsp = (GetMusicListRsp)unipacket.get("rsp");
            }
        }

        public GetMusicListReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetMusicListReq getmusiclistreq)
        {
            inStReq = getmusiclistreq;
        }

        /**
         * Read by the sync getMusicList method and by the async success hook.
         */
        public GetMusicListRsp getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetMusicListReq inStReq;
        GetMusicListRsp outRsp;
        int ret;

        /**
         * Fixes the function name getMusicList.
         */
        public GetMusicListBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getMusicList", asyncwupoption);
        }
    }

    /**
     * Asynchronous getMusicList variant.
     */
    private static class AsyncGetMusicListMethod extends GetMusicListBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetMusicListResult getmusiclistresult = new GetMusicListResult(errorCode, errorMsg);
            getmusiclistresult.setRequestId(getRequestId());
            mGetMusicListCallback.onGetMusicListCallback(getmusiclistresult);
        }

        protected void onFinished()
        {
            GetMusicListResult getmusiclistresult = new GetMusicListResult();
            getmusiclistresult.setRequestId(getRequestId());
            getmusiclistresult.setStReq(getStReq());
            // Uses setRsp and getRsp because this operation's response names differ from the
            // others.
            getmusiclistresult.setRsp(getRsp());
            getmusiclistresult.setRet(getRet());
            mGetMusicListCallback.onGetMusicListCallback(getmusiclistresult);
        }

        private IGetMusicListCallback mGetMusicListCallback;

        public AsyncGetMusicListMethod(String servantName, AsyncWupOption asyncwupoption, IGetMusicListCallback igetmusiclistcallback)
        {
            super(servantName, asyncwupoption);
            mGetMusicListCallback = igetmusiclistcallback;
        }
    }

    /**
     * Blocking getMusicList variant.
     */
    private static class SyncGetMusicListMethod extends GetMusicListBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetMusicListMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetMoreInfo.
     */
    public static interface IGetMoreInfoCallback
    {

        public abstract void onGetMoreInfoCallback(GetMoreInfoResult getmoreinforesult);
    }

    /**
     * Result for getMoreInfo.
     */
    public static class GetMoreInfoResult extends WupBaseResult
    {

        public GetMoreInfoReq getStReq()
        {
            return inStReq;
        }

        public GetMoreInfoResult setStReq(GetMoreInfoReq getmoreinforeq)
        {
            inStReq = getmoreinforeq;
            return this;
        }

        public GetMoreInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public GetMoreInfoResult setStRsp(GetMoreInfoRsp getmoreinforsp)
        {
            outStRsp = getmoreinforsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetMoreInfoResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetMoreInfoReq inStReq;
        GetMoreInfoRsp outStRsp;
        int ret;

        /**
         * No-argument constructor for the success path.
         */
        public GetMoreInfoResult()
        {
        }

        public GetMoreInfoResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getMoreInfo.
     */
    private static abstract class GetMoreInfoBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Return code from the empty key and response from stRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetMoreInfoRsp)unipacket.getByClass("stRsp", new GetMoreInfoRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetMoreInfoRsp)unipacket.get("stRsp");
            }
        }

        public GetMoreInfoReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetMoreInfoReq getmoreinforeq)
        {
            inStReq = getmoreinforeq;
        }

        public GetMoreInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetMoreInfoReq inStReq;
        GetMoreInfoRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getMoreInfo.
         */
        public GetMoreInfoBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getMoreInfo", asyncwupoption);
        }
    }

    /**
     * Asynchronous getMoreInfo variant.
     */
    private static class AsyncGetMoreInfoMethod extends GetMoreInfoBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetMoreInfoResult getmoreinforesult = new GetMoreInfoResult(errorCode, errorMsg);
            getmoreinforesult.setRequestId(getRequestId());
            mGetMoreInfoCallback.onGetMoreInfoCallback(getmoreinforesult);
        }

        /**
         * Success result carries request, response and return code.
         */
        protected void onFinished()
        {
            GetMoreInfoResult getmoreinforesult = new GetMoreInfoResult();
            getmoreinforesult.setRequestId(getRequestId());
            getmoreinforesult.setStReq(getStReq());
            getmoreinforesult.setStRsp(getStRsp());
            getmoreinforesult.setRet(getRet());
            mGetMoreInfoCallback.onGetMoreInfoCallback(getmoreinforesult);
        }

        private IGetMoreInfoCallback mGetMoreInfoCallback;

        public AsyncGetMoreInfoMethod(String servantName, AsyncWupOption asyncwupoption, IGetMoreInfoCallback igetmoreinfocallback)
        {
            super(servantName, asyncwupoption);
            mGetMoreInfoCallback = igetmoreinfocallback;
        }
    }

    /**
     * Blocking getMoreInfo variant.
     */
    private static class SyncGetMoreInfoMethod extends GetMoreInfoBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * The error is set before the permit is released.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetMoreInfoMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetLTOFileInfo.
     */
    public static interface IGetLTOFileInfoCallback
    {

        public abstract void onGetLTOFileInfoCallback(GetLTOFileInfoResult getltofileinforesult);
    }

    /**
     * Result for getLTOFileInfo.
     */
    public static class GetLTOFileInfoResult extends WupBaseResult
    {

        public GetLTOFileInfoReq getStReq()
        {
            return inStReq;
        }

        public GetLTOFileInfoResult setStReq(GetLTOFileInfoReq getltofileinforeq)
        {
            inStReq = getltofileinforeq;
            return this;
        }

        public GetLTOFileInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public GetLTOFileInfoResult setStRsp(GetLTOFileInfoRsp getltofileinforsp)
        {
            outStRsp = getltofileinforsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetLTOFileInfoResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetLTOFileInfoReq inStReq;
        GetLTOFileInfoRsp outStRsp;
        int ret;

        /**
         * No-argument constructor for the success path.
         */
        public GetLTOFileInfoResult()
        {
        }

        public GetLTOFileInfoResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getLTOFileInfo.
     */
    private static abstract class GetLTOFileInfoBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Decodes ret and outStRsp; the V3 defaults are 0 and a fresh GetLTOFileInfoRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetLTOFileInfoRsp)unipacket.getByClass("stRsp", new GetLTOFileInfoRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetLTOFileInfoRsp)unipacket.get("stRsp");
            }
        }

        public GetLTOFileInfoReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetLTOFileInfoReq getltofileinforeq)
        {
            inStReq = getltofileinforeq;
        }

        public GetLTOFileInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetLTOFileInfoReq inStReq;
        GetLTOFileInfoRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getLTOFileInfo.
         */
        public GetLTOFileInfoBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getLTOFileInfo", asyncwupoption);
        }
    }

    /**
     * Asynchronous getLTOFileInfo variant.
     */
    private static class AsyncGetLTOFileInfoMethod extends GetLTOFileInfoBaseMethod
    {

        /**
         * The error result carries only the code, message and request id.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetLTOFileInfoResult getltofileinforesult = new GetLTOFileInfoResult(errorCode, errorMsg);
            getltofileinforesult.setRequestId(getRequestId());
            mGetLTOFileInfoCallback.onGetLTOFileInfoCallback(getltofileinforesult);
        }

        protected void onFinished()
        {
            GetLTOFileInfoResult getltofileinforesult = new GetLTOFileInfoResult();
            getltofileinforesult.setRequestId(getRequestId());
            getltofileinforesult.setStReq(getStReq());
            getltofileinforesult.setStRsp(getStRsp());
            getltofileinforesult.setRet(getRet());
            mGetLTOFileInfoCallback.onGetLTOFileInfoCallback(getltofileinforesult);
        }

        private IGetLTOFileInfoCallback mGetLTOFileInfoCallback;

        public AsyncGetLTOFileInfoMethod(String servantName, AsyncWupOption asyncwupoption, IGetLTOFileInfoCallback igetltofileinfocallback)
        {
            super(servantName, asyncwupoption);
            mGetLTOFileInfoCallback = igetltofileinfocallback;
        }
    }

    /**
     * Blocking getLTOFileInfo variant.
     */
    private static class SyncGetLTOFileInfoMethod extends GetLTOFileInfoBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Stores the error, then wakes the caller.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks on the zero-permit semaphore.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetLTOFileInfoMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetDeviceTip.
     */
    public static interface IGetDeviceTipCallback
    {

        public abstract void onGetDeviceTipCallback(GetDeviceTipResult getdevicetipresult);
    }

    /**
     * Result for getDeviceTip.
     */
    public static class GetDeviceTipResult extends WupBaseResult
    {

        public GetDeviceTipReq getStReq()
        {
            return inStReq;
        }

        public GetDeviceTipResult setStReq(GetDeviceTipReq getdevicetipreq)
        {
            inStReq = getdevicetipreq;
            return this;
        }

        public GetDeviceTipRsp getStRsp()
        {
            return outStRsp;
        }

        public GetDeviceTipResult setStRsp(GetDeviceTipRsp getdevicetiprsp)
        {
            outStRsp = getdevicetiprsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Chaining setter for ret.
         */
        public GetDeviceTipResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetDeviceTipReq inStReq;
        GetDeviceTipRsp outStRsp;
        int ret;

        public GetDeviceTipResult()
        {
        }

        public GetDeviceTipResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getDeviceTip.
     */
    private static abstract class GetDeviceTipBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Typed or untyped decoding, chosen by the option, for ret and the stRsp response.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetDeviceTipRsp)unipacket.getByClass("stRsp", new GetDeviceTipRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetDeviceTipRsp)unipacket.get("stRsp");
            }
        }

        public GetDeviceTipReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetDeviceTipReq getdevicetipreq)
        {
            inStReq = getdevicetipreq;
        }

        public GetDeviceTipRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetDeviceTipReq inStReq;
        GetDeviceTipRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getDeviceTip.
         */
        public GetDeviceTipBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getDeviceTip", asyncwupoption);
        }
    }

    /**
     * Asynchronous getDeviceTip variant.
     */
    private static class AsyncGetDeviceTipMethod extends GetDeviceTipBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetDeviceTipResult getdevicetipresult = new GetDeviceTipResult(errorCode, errorMsg);
            getdevicetipresult.setRequestId(getRequestId());
            mGetDeviceTipCallback.onGetDeviceTipCallback(getdevicetipresult);
        }

        /**
         * Copies the decoded state into a new result for the callback.
         */
        protected void onFinished()
        {
            GetDeviceTipResult getdevicetipresult = new GetDeviceTipResult();
            getdevicetipresult.setRequestId(getRequestId());
            getdevicetipresult.setStReq(getStReq());
            getdevicetipresult.setStRsp(getStRsp());
            getdevicetipresult.setRet(getRet());
            mGetDeviceTipCallback.onGetDeviceTipCallback(getdevicetipresult);
        }

        private IGetDeviceTipCallback mGetDeviceTipCallback;

        public AsyncGetDeviceTipMethod(String servantName, AsyncWupOption asyncwupoption, IGetDeviceTipCallback igetdevicetipcallback)
        {
            super(servantName, asyncwupoption);
            mGetDeviceTipCallback = igetdevicetipcallback;
        }
    }

    /**
     * Blocking getDeviceTip variant.
     */
    private static class SyncGetDeviceTipMethod extends GetDeviceTipBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Error first, then release.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetDeviceTipMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetDevicePairList.
     */
    public static interface IGetDevicePairListCallback
    {

        public abstract void onGetDevicePairListCallback(GetDevicePairListResult getdevicepairlistresult);
    }

    /**
     * Result for getDevicePairList.
     */
    public static class GetDevicePairListResult extends WupBaseResult
    {

        public GetDevicePairListReq getStReq()
        {
            return inStReq;
        }

        public GetDevicePairListResult setStReq(GetDevicePairListReq getdevicepairlistreq)
        {
            inStReq = getdevicepairlistreq;
            return this;
        }

        public GetDevicePairListRsp getStRsp()
        {
            return outStRsp;
        }

        public GetDevicePairListResult setStRsp(GetDevicePairListRsp getdevicepairlistrsp)
        {
            outStRsp = getdevicepairlistrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetDevicePairListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetDevicePairListReq inStReq;
        GetDevicePairListRsp outStRsp;
        int ret;

        /**
         * No-argument constructor for the success path.
         */
        public GetDevicePairListResult()
        {
        }

        public GetDevicePairListResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getDevicePairList.
     */
    private static abstract class GetDevicePairListBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Return code from the empty key, response from stRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetDevicePairListRsp)unipacket.getByClass("stRsp", new GetDevicePairListRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetDevicePairListRsp)unipacket.get("stRsp");
            }
        }

        public GetDevicePairListReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetDevicePairListReq getdevicepairlistreq)
        {
            inStReq = getdevicepairlistreq;
        }

        public GetDevicePairListRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetDevicePairListReq inStReq;
        GetDevicePairListRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getDevicePairList.
         */
        public GetDevicePairListBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getDevicePairList", asyncwupoption);
        }
    }

    /**
     * Asynchronous getDevicePairList variant.
     */
    private static class AsyncGetDevicePairListMethod extends GetDevicePairListBaseMethod
    {

        /**
         * Error result with code, message and request id only.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetDevicePairListResult getdevicepairlistresult = new GetDevicePairListResult(errorCode, errorMsg);
            getdevicepairlistresult.setRequestId(getRequestId());
            mGetDevicePairListCallback.onGetDevicePairListCallback(getdevicepairlistresult);
        }

        protected void onFinished()
        {
            GetDevicePairListResult getdevicepairlistresult = new GetDevicePairListResult();
            getdevicepairlistresult.setRequestId(getRequestId());
            getdevicepairlistresult.setStReq(getStReq());
            getdevicepairlistresult.setStRsp(getStRsp());
            getdevicepairlistresult.setRet(getRet());
            mGetDevicePairListCallback.onGetDevicePairListCallback(getdevicepairlistresult);
        }

        private IGetDevicePairListCallback mGetDevicePairListCallback;

        public AsyncGetDevicePairListMethod(String servantName, AsyncWupOption asyncwupoption, IGetDevicePairListCallback igetdevicepairlistcallback)
        {
            super(servantName, asyncwupoption);
            mGetDevicePairListCallback = igetdevicepairlistcallback;
        }
    }

    /**
     * Blocking getDevicePairList variant.
     */
    private static class SyncGetDevicePairListMethod extends GetDevicePairListBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Error recorded before release.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetDevicePairListMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetDeviceInfo.
     */
    public static interface IGetDeviceInfoCallback
    {

        public abstract void onGetDeviceInfoCallback(GetDeviceInfoResult getdeviceinforesult);
    }

    /**
     * Result for getDeviceInfo.
     */
    public static class GetDeviceInfoResult extends WupBaseResult
    {

        public GetDeviceInfoReq getStReq()
        {
            return inStReq;
        }

        public GetDeviceInfoResult setStReq(GetDeviceInfoReq getdeviceinforeq)
        {
            inStReq = getdeviceinforeq;
            return this;
        }

        public GetDeviceInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public GetDeviceInfoResult setStRsp(GetDeviceInfoRsp getdeviceinforsp)
        {
            outStRsp = getdeviceinforsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Chaining setter for ret.
         */
        public GetDeviceInfoResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetDeviceInfoReq inStReq;
        GetDeviceInfoRsp outStRsp;
        int ret;

        public GetDeviceInfoResult()
        {
        }

        public GetDeviceInfoResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getDeviceInfo.
     */
    private static abstract class GetDeviceInfoBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Decodes ret and outStRsp using the packet style the option selects.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetDeviceInfoRsp)unipacket.getByClass("stRsp", new GetDeviceInfoRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetDeviceInfoRsp)unipacket.get("stRsp");
            }
        }

        public GetDeviceInfoReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetDeviceInfoReq getdeviceinforeq)
        {
            inStReq = getdeviceinforeq;
        }

        public GetDeviceInfoRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetDeviceInfoReq inStReq;
        GetDeviceInfoRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getDeviceInfo.
         */
        public GetDeviceInfoBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getDeviceInfo", asyncwupoption);
        }
    }

    /**
     * Asynchronous getDeviceInfo variant.
     */
    private static class AsyncGetDeviceInfoMethod extends GetDeviceInfoBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetDeviceInfoResult getdeviceinforesult = new GetDeviceInfoResult(errorCode, errorMsg);
            getdeviceinforesult.setRequestId(getRequestId());
            mGetDeviceInfoCallback.onGetDeviceInfoCallback(getdeviceinforesult);
        }

        /**
         * Success result with request, response and return code.
         */
        protected void onFinished()
        {
            GetDeviceInfoResult getdeviceinforesult = new GetDeviceInfoResult();
            getdeviceinforesult.setRequestId(getRequestId());
            getdeviceinforesult.setStReq(getStReq());
            getdeviceinforesult.setStRsp(getStRsp());
            getdeviceinforesult.setRet(getRet());
            mGetDeviceInfoCallback.onGetDeviceInfoCallback(getdeviceinforesult);
        }

        private IGetDeviceInfoCallback mGetDeviceInfoCallback;

        public AsyncGetDeviceInfoMethod(String servantName, AsyncWupOption asyncwupoption, IGetDeviceInfoCallback igetdeviceinfocallback)
        {
            super(servantName, asyncwupoption);
            mGetDeviceInfoCallback = igetdeviceinfocallback;
        }
    }

    /**
     * Blocking getDeviceInfo variant.
     */
    private static class SyncGetDeviceInfoMethod extends GetDeviceInfoBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Stores the error, then wakes the caller.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetDeviceInfoMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetDetailURL.
     */
    public static interface IGetDetailURLCallback
    {

        public abstract void onGetDetailURLCallback(GetDetailURLResult getdetailurlresult);
    }

    /**
     * Result for getDetailURL.
     */
    public static class GetDetailURLResult extends WupBaseResult
    {

        public GetDetailURLReq getStReq()
        {
            return inStReq;
        }

        public GetDetailURLResult setStReq(GetDetailURLReq getdetailurlreq)
        {
            inStReq = getdetailurlreq;
            return this;
        }

        public GetDetailURLRsp getStRsp()
        {
            return outStRsp;
        }

        public GetDetailURLResult setStRsp(GetDetailURLRsp getdetailurlrsp)
        {
            outStRsp = getdetailurlrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetDetailURLResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetDetailURLReq inStReq;
        GetDetailURLRsp outStRsp;
        int ret;

        /**
         * No-argument constructor for the success path.
         */
        public GetDetailURLResult()
        {
        }

        public GetDetailURLResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getDetailURL.
     */
    private static abstract class GetDetailURLBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Return code from the empty key, response from stRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetDetailURLRsp)unipacket.getByClass("stRsp", new GetDetailURLRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetDetailURLRsp)unipacket.get("stRsp");
            }
        }

        public GetDetailURLReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetDetailURLReq getdetailurlreq)
        {
            inStReq = getdetailurlreq;
        }

        public GetDetailURLRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetDetailURLReq inStReq;
        GetDetailURLRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getDetailURL.
         */
        public GetDetailURLBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getDetailURL", asyncwupoption);
        }
    }

    /**
     * Asynchronous getDetailURL variant.
     */
    private static class AsyncGetDetailURLMethod extends GetDetailURLBaseMethod
    {

        /**
         * Error result with code, message and request id only.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            GetDetailURLResult getdetailurlresult = new GetDetailURLResult(errorCode, errorMsg);
            getdetailurlresult.setRequestId(getRequestId());
            mGetDetailURLCallback.onGetDetailURLCallback(getdetailurlresult);
        }

        protected void onFinished()
        {
            GetDetailURLResult getdetailurlresult = new GetDetailURLResult();
            getdetailurlresult.setRequestId(getRequestId());
            getdetailurlresult.setStReq(getStReq());
            getdetailurlresult.setStRsp(getStRsp());
            getdetailurlresult.setRet(getRet());
            mGetDetailURLCallback.onGetDetailURLCallback(getdetailurlresult);
        }

        private IGetDetailURLCallback mGetDetailURLCallback;

        public AsyncGetDetailURLMethod(String servantName, AsyncWupOption asyncwupoption, IGetDetailURLCallback igetdetailurlcallback)
        {
            super(servantName, asyncwupoption);
            mGetDetailURLCallback = igetdetailurlcallback;
        }
    }

    /**
     * Blocking getDetailURL variant.
     */
    private static class SyncGetDetailURLMethod extends GetDetailURLBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Error recorded before release.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetDetailURLMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetDefaultWatchDialICON.
     */
    public static interface IGetDefaultWatchDialICONCallback
    {

        public abstract void onGetDefaultWatchDialICONCallback(GetDefaultWatchDialICONResult getdefaultwatchdialiconresult);
    }

    /**
     * Result for getDefaultWatchDialICON.
     */
    public static class GetDefaultWatchDialICONResult extends WupBaseResult
    {

        public GetDefaultWatchDialICONReq getStReq()
        {
            return inStReq;
        }

        public GetDefaultWatchDialICONResult setStReq(GetDefaultWatchDialICONReq getdefaultwatchdialiconreq)
        {
            inStReq = getdefaultwatchdialiconreq;
            return this;
        }

        public GetDefaultWatchDialICONRsp getStRsp()
        {
            return outStRsp;
        }

        public GetDefaultWatchDialICONResult setStRsp(GetDefaultWatchDialICONRsp getdefaultwatchdialiconrsp)
        {
            outStRsp = getdefaultwatchdialiconrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetDefaultWatchDialICONResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetDefaultWatchDialICONReq inStReq;
        GetDefaultWatchDialICONRsp outStRsp;
        int ret;

        public GetDefaultWatchDialICONResult()
        {
        }

        /**
         * Error constructor; the other fields keep their defaults.
         */
        public GetDefaultWatchDialICONResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for getDefaultWatchDialICON.
     */
    private static abstract class GetDefaultWatchDialICONBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Typed decoding in V3 mode, untyped with casts otherwise.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetDefaultWatchDialICONRsp)unipacket.getByClass("stRsp", new GetDefaultWatchDialICONRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetDefaultWatchDialICONRsp)unipacket.get("stRsp");
            }
        }

        public GetDefaultWatchDialICONReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetDefaultWatchDialICONReq getdefaultwatchdialiconreq)
        {
            inStReq = getdefaultwatchdialiconreq;
        }

        public GetDefaultWatchDialICONRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetDefaultWatchDialICONReq inStReq;
        GetDefaultWatchDialICONRsp outStRsp;
        int ret;

        /**
         * Fixes the function name getDefaultWatchDialICON.
         */
        public GetDefaultWatchDialICONBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "getDefaultWatchDialICON", asyncwupoption);
        }
    }

    /**
     * Asynchronous getDefaultWatchDialICON variant.
     */
    private static class AsyncGetDefaultWatchDialICONMethod extends GetDefaultWatchDialICONBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetDefaultWatchDialICONResult getdefaultwatchdialiconresult = new GetDefaultWatchDialICONResult(errorCode, errorMsg);
            getdefaultwatchdialiconresult.setRequestId(getRequestId());
            mGetDefaultWatchDialICONCallback.onGetDefaultWatchDialICONCallback(getdefaultwatchdialiconresult);
        }

        /**
         * Success result with request, response and return code.
         */
        protected void onFinished()
        {
            GetDefaultWatchDialICONResult getdefaultwatchdialiconresult = new GetDefaultWatchDialICONResult();
            getdefaultwatchdialiconresult.setRequestId(getRequestId());
            getdefaultwatchdialiconresult.setStReq(getStReq());
            getdefaultwatchdialiconresult.setStRsp(getStRsp());
            getdefaultwatchdialiconresult.setRet(getRet());
            mGetDefaultWatchDialICONCallback.onGetDefaultWatchDialICONCallback(getdefaultwatchdialiconresult);
        }

        private IGetDefaultWatchDialICONCallback mGetDefaultWatchDialICONCallback;

        public AsyncGetDefaultWatchDialICONMethod(String servantName, AsyncWupOption asyncwupoption, IGetDefaultWatchDialICONCallback igetdefaultwatchdialiconcallback)
        {
            super(servantName, asyncwupoption);
            mGetDefaultWatchDialICONCallback = igetdefaultwatchdialiconcallback;
        }
    }

    /**
     * Blocking getDefaultWatchDialICON variant.
     */
    private static class SyncGetDefaultWatchDialICONMethod extends GetDefaultWatchDialICONBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Error first, then release.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetDefaultWatchDialICONMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncCheckSDKSwitch; the method name spells SDK in capitals while the request
     * and response types use Sdk.
     */
    public static interface ICheckSDKSwitchCallback
    {

        public abstract void onCheckSDKSwitchCallback(CheckSDKSwitchResult checksdkswitchresult);
    }

    /**
     * Result for checkSDKSwitch, holding a CheckSdkSwitchReq and a CheckSdkSwitchRsp.
     */
    public static class CheckSDKSwitchResult extends WupBaseResult
    {

        public CheckSdkSwitchReq getStReq()
        {
            return inStReq;
        }

        public CheckSDKSwitchResult setStReq(CheckSdkSwitchReq checksdkswitchreq)
        {
            inStReq = checksdkswitchreq;
            return this;
        }

        public CheckSdkSwitchRsp getStRsp()
        {
            return outStRsp;
        }

        public CheckSDKSwitchResult setStRsp(CheckSdkSwitchRsp checksdkswitchrsp)
        {
            outStRsp = checksdkswitchrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * Chaining setter for ret.
         */
        public CheckSDKSwitchResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        CheckSdkSwitchReq inStReq;
        CheckSdkSwitchRsp outStRsp;
        int ret;

        public CheckSDKSwitchResult()
        {
        }

        public CheckSDKSwitchResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for checkSDKSwitch.
     */
    private static abstract class CheckSDKSwitchBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Decodes ret and the stRsp response.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (CheckSdkSwitchRsp)unipacket.getByClass("stRsp", new CheckSdkSwitchRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (CheckSdkSwitchRsp)unipacket.get("stRsp");
            }
        }

        public CheckSdkSwitchReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(CheckSdkSwitchReq checksdkswitchreq)
        {
            inStReq = checksdkswitchreq;
        }

        public CheckSdkSwitchRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        CheckSdkSwitchReq inStReq;
        CheckSdkSwitchRsp outStRsp;
        int ret;

        /**
         * Fixes the function name checkSDKSwitch, with SDK in capitals.
         */
        public CheckSDKSwitchBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, "checkSDKSwitch", asyncwupoption);
        }
    }

    /**
     * Asynchronous checkSDKSwitch variant.
     */
    private static class AsyncCheckSDKSwitchMethod extends CheckSDKSwitchBaseMethod
    {

        /**
         * Error result with code, message and request id only.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            CheckSDKSwitchResult checksdkswitchresult = new CheckSDKSwitchResult(errorCode, errorMsg);
            checksdkswitchresult.setRequestId(getRequestId());
            mCheckSDKSwitchCallback.onCheckSDKSwitchCallback(checksdkswitchresult);
        }

        protected void onFinished()
        {
            CheckSDKSwitchResult checksdkswitchresult = new CheckSDKSwitchResult();
            checksdkswitchresult.setRequestId(getRequestId());
            checksdkswitchresult.setStReq(getStReq());
            checksdkswitchresult.setStRsp(getStRsp());
            checksdkswitchresult.setRet(getRet());
            mCheckSDKSwitchCallback.onCheckSDKSwitchCallback(checksdkswitchresult);
        }

        private ICheckSDKSwitchCallback mCheckSDKSwitchCallback;

        public AsyncCheckSDKSwitchMethod(String servantName, AsyncWupOption asyncwupoption, ICheckSDKSwitchCallback icheckSDKSwitchcallback)
        {
            super(servantName, asyncwupoption);
            mCheckSDKSwitchCallback = icheckSDKSwitchcallback;
        }
    }

    /**
     * Blocking checkSDKSwitch variant.
     */
    private static class SyncCheckSDKSwitchMethod extends CheckSDKSwitchBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Stores the error, then wakes the caller.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncCheckSDKSwitchMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            // Zero permits, so the caller waits for completion.
            mSemaphore = new Semaphore(0);
        }
    }

    /**
     * Callback for asyncGetOperationMsg.
     */
    public static interface IGetOperationMsgCallback
    {

        public abstract void onGetOperationMsgCallback(GetOperationMsgResult getoperationmsgresult);
    }

    /**
     * Result for the GetOperationMsg operation.
     */
    public static class GetOperationMsgResult extends WupBaseResult
    {

        public GetOperationMsgReq getStReq()
        {
            return inStReq;
        }

        public GetOperationMsgResult setStReq(GetOperationMsgReq getoperationmsgreq)
        {
            inStReq = getoperationmsgreq;
            return this;
        }

        public GetOperationMsgRsp getStRsp()
        {
            return outStRsp;
        }

        public GetOperationMsgResult setStRsp(GetOperationMsgRsp getoperationmsgrsp)
        {
            outStRsp = getoperationmsgrsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetOperationMsgResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }

        GetOperationMsgReq inStReq;
        GetOperationMsgRsp outStRsp;
        int ret;

        public GetOperationMsgResult()
        {
        }

        /**
         * Error constructor; the request, response and ret keep their defaults.
         */
        public GetOperationMsgResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }
    }

    /**
     * Base call for the remote function GetOperationMsg.
     */
    private static abstract class GetOperationMsgBaseMethod extends AsyncWupMethod
    {

        protected void fillReqUniPacket(UniPacket unipacket)
        {
            unipacket.put("stReq", inStReq);
        }

        /**
         * Return code from the empty key, response from stRsp.
         */
        protected void fillFieldsByUniPacket(UniPacket unipacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = ((Integer)unipacket.getByClass("", Integer.valueOf(0))).intValue();
                outStRsp = (GetOperationMsgRsp)unipacket.getByClass("stRsp", new GetOperationMsgRsp());
            } else
            {
                ret = ((Integer)unipacket.get("")).intValue();
                outStRsp = (GetOperationMsgRsp)unipacket.get("stRsp");
            }
        }

        public GetOperationMsgReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetOperationMsgReq getoperationmsgreq)
        {
            inStReq = getoperationmsgreq;
        }

        public GetOperationMsgRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        GetOperationMsgReq inStReq;
        GetOperationMsgRsp outStRsp;
        int ret;

        /**
         * Passes servant name and option through unchanged.
         */
        public GetOperationMsgBaseMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            // Unlike every other operation here, the function name starts with a capital letter,
            // and it is sent exactly as written.
            super(servantName, "GetOperationMsg", asyncwupoption);
        }
    }

    /**
     * Asynchronous GetOperationMsg variant.
     */
    private static class AsyncGetOperationMsgMethod extends GetOperationMsgBaseMethod
    {

        protected void onError(int errorCode, String errorMsg)
        {
            GetOperationMsgResult getoperationmsgresult = new GetOperationMsgResult(errorCode, errorMsg);
            getoperationmsgresult.setRequestId(getRequestId());
            mGetOperationMsgCallback.onGetOperationMsgCallback(getoperationmsgresult);
        }

        /**
         * Success result with request, response and return code.
         */
        protected void onFinished()
        {
            GetOperationMsgResult getoperationmsgresult = new GetOperationMsgResult();
            getoperationmsgresult.setRequestId(getRequestId());
            getoperationmsgresult.setStReq(getStReq());
            getoperationmsgresult.setStRsp(getStRsp());
            getoperationmsgresult.setRet(getRet());
            mGetOperationMsgCallback.onGetOperationMsgCallback(getoperationmsgresult);
        }

        private IGetOperationMsgCallback mGetOperationMsgCallback;

        public AsyncGetOperationMsgMethod(String servantName, AsyncWupOption asyncwupoption, IGetOperationMsgCallback igetoperationmsgcallback)
        {
            super(servantName, asyncwupoption);
            mGetOperationMsgCallback = igetoperationmsgcallback;
        }
    }

    /**
     * Blocking GetOperationMsg variant used by the public GetOperationMsg method.
     */
    private static class SyncGetOperationMsgMethod extends GetOperationMsgBaseMethod
    {

        public WupException getWupException()
        {
            return mWupException;
        }

        /**
         * Error recorded before release, so the woken caller throws it.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * Blocks until one permit is released.
         */
        public void waitResponse()
            throws InterruptedException
        {
            mSemaphore.acquire();
        }

        private WupException mWupException;
        private Semaphore mSemaphore;

        public SyncGetOperationMsgMethod(String servantName, AsyncWupOption asyncwupoption)
        {
            super(servantName, asyncwupoption);
            // Zero initial permits make waitResponse block until completion.
            mSemaphore = new Semaphore(0);
        }
    }
}
