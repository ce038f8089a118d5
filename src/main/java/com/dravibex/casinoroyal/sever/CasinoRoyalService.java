/*
 * Declares the HTTP API of a remote server as a Retrofit interface. Each abstract method binds one
 * relative path and one body type to a typed Call, and Gson parses the JSON response into the
 * named response class. The nested Factory builds the implementation, resolving every path against
 * a single base URL. Callers get a service from Factory.create, call a method to obtain a Call,
 * then run that Call once with execute or enqueue. The interface declares no headers or query
 * parameters, so each request carries only its JSON body.
 */
package com.dravibex.casinoroyal.sever;

import com.dravibex.casinoroyal.model.request.AgencyBuyRequest;
import com.dravibex.casinoroyal.model.request.AgencyCheckRequest;
import com.dravibex.casinoroyal.model.request.AgencyVipRequest;
import com.dravibex.casinoroyal.model.request.BaseRequest;
import com.dravibex.casinoroyal.model.request.BuyClottRequest;
import com.dravibex.casinoroyal.model.request.BuyRequest;
import com.dravibex.casinoroyal.model.request.BuySpinDBVRequest;
import com.dravibex.casinoroyal.model.request.BuySpinLuckyBallRequest;
import com.dravibex.casinoroyal.model.request.BuySpinWheelRequest;
import com.dravibex.casinoroyal.model.request.BuyTicketRequest;
import com.dravibex.casinoroyal.model.request.BuyVoucherRequest;
import com.dravibex.casinoroyal.model.request.ChangeRequest;
import com.dravibex.casinoroyal.model.request.CheckReceiveAccGiftRequest;
import com.dravibex.casinoroyal.model.request.CheckSpinRequest;
import com.dravibex.casinoroyal.model.request.CheckVoucherRequest;
import com.dravibex.casinoroyal.model.request.ClottHeaderRequest;
import com.dravibex.casinoroyal.model.request.ClottRotateRequest;
import com.dravibex.casinoroyal.model.request.ClottSessionRequest;
import com.dravibex.casinoroyal.model.request.EventHotRequest;
import com.dravibex.casinoroyal.model.request.GetHistoryClottRequest;
import com.dravibex.casinoroyal.model.request.GetListVoucherRequest;
import com.dravibex.casinoroyal.model.request.GetTopClottRequest;
import com.dravibex.casinoroyal.model.request.GiftBoxRequest;
import com.dravibex.casinoroyal.model.request.GiftRequest;
import com.dravibex.casinoroyal.model.request.HistoryRequest;
import com.dravibex.casinoroyal.model.request.ItemBoxRequest;
import com.dravibex.casinoroyal.model.request.ItemMarketRequest;
import com.dravibex.casinoroyal.model.request.LuckyBallListItemRequest;
import com.dravibex.casinoroyal.model.request.LuckyBallListPricesRequest;
import com.dravibex.casinoroyal.model.request.LuckyBallListPrizeRequest;
import com.dravibex.casinoroyal.model.request.ObtainRequest;
import com.dravibex.casinoroyal.model.request.OneSignalRequest;
import com.dravibex.casinoroyal.model.request.PrizeBySessionRequest;
import com.dravibex.casinoroyal.model.request.SessionResultRequest;
import com.dravibex.casinoroyal.model.request.StatusNotiGiftCodeRequest;
import com.dravibex.casinoroyal.model.request.TabMenuRequest;
import com.dravibex.casinoroyal.model.request.TaixiuBettingRequest;
import com.dravibex.casinoroyal.model.request.TaixiuSessionRequest;
import com.dravibex.casinoroyal.model.request.TaixiuTopAccountRequest;
import com.dravibex.casinoroyal.model.response.AccountInfoResponse;
import com.dravibex.casinoroyal.model.response.AgencyVipResponse;
import com.dravibex.casinoroyal.model.response.BalanceResponse;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.BuyClottResponse;
import com.dravibex.casinoroyal.model.response.BuySpinWheelResponse;
import com.dravibex.casinoroyal.model.response.CheckAccountTicketResponse;
import com.dravibex.casinoroyal.model.response.CheckSpinDBVResponse;
import com.dravibex.casinoroyal.model.response.CheckSpinResponse;
import com.dravibex.casinoroyal.model.response.ClottHeaderResponse;
import com.dravibex.casinoroyal.model.response.ClottRotateResponse;
import com.dravibex.casinoroyal.model.response.ClottSessionResponse;
import com.dravibex.casinoroyal.model.response.ClottSessionResultResponse;
import com.dravibex.casinoroyal.model.response.EventHotResponse;
import com.dravibex.casinoroyal.model.response.GetListPricesResponse;
import com.dravibex.casinoroyal.model.response.GiftBoxResponse;
import com.dravibex.casinoroyal.model.response.HistoryClottResponse;
import com.dravibex.casinoroyal.model.response.HistoryResponse;
import com.dravibex.casinoroyal.model.response.ItemBoxResponse;
import com.dravibex.casinoroyal.model.response.ItemMarketResponse;
import com.dravibex.casinoroyal.model.response.LuckyBallListItemResponse;
import com.dravibex.casinoroyal.model.response.LuckyBallListPrizeResponse;
import com.dravibex.casinoroyal.model.response.LuckyBallListTypeResponse;
import com.dravibex.casinoroyal.model.response.LuckyWheelSpinResponse;
import com.dravibex.casinoroyal.model.response.NotiGiftCodeResponse;
import com.dravibex.casinoroyal.model.response.PrizeBySessionResponse;
import com.dravibex.casinoroyal.model.response.ReceiveTicketResponse;
import com.dravibex.casinoroyal.model.response.SpinDaoBauVatResponse;
import com.dravibex.casinoroyal.model.response.SpinPricesResponse;
import com.dravibex.casinoroyal.model.response.SpinTextRunResponse;
import com.dravibex.casinoroyal.model.response.TabMenuResponse;
import com.dravibex.casinoroyal.model.response.TaixiuBettingResponse;
import com.dravibex.casinoroyal.model.response.TaixiuHeaderResponse;
import com.dravibex.casinoroyal.model.response.TaixiuHistoryAccountResponse;
import com.dravibex.casinoroyal.model.response.TaixiuSessionResponse;
import com.dravibex.casinoroyal.model.response.TaixiuTopAccountResponse;
import com.dravibex.casinoroyal.model.response.TaixiuTopPlayingResponse;
import com.dravibex.casinoroyal.model.response.TaixiuTopSessionResponse;
import com.dravibex.casinoroyal.model.response.TicketLocation;
import com.dravibex.casinoroyal.model.response.TopClottResponse;
import com.dravibex.casinoroyal.model.response.TopHunterResponse;
import com.dravibex.casinoroyal.model.response.UnReadNotiResponse;
import com.dravibex.casinoroyal.model.response.VersionResponse;
import com.dravibex.casinoroyal.model.response.VoucherResponse;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime as a dynamic proxy, so none of these methods is
 * written by hand. No path has a leading slash, so each one is appended to the base URL's path.
 * For example, a base path ending "/api/" plus "account/login" resolves to "/api/account/login",
 * while a leading slash would drop "/api/".
 */
public interface CasinoRoyalService {

    /**
     * The two GET methods send no body. Every other method is a POST whose single argument Gson
     * serializes into the JSON request body.
     */
    @GET("general/version")
    Call<VersionResponse> requestVersion();

    @GET("ticket/location")
    Call<TicketLocation> requestLocationTicket();

    /**
     * BaseRequest is the body type for many endpoints below. Its serialized fields alone make up
     * the JSON they send, so adding or renaming a field there changes every endpoint that takes
     * it.
     */
    @POST("account/login")
    Call<BaseResponse> requestLogin(@Body BaseRequest request);

    /**
     * This endpoint and account/getbalance both take a BaseRequest but parse into different
     * response classes, so the same body shape yields different results by path.
     */
    @POST("account/getinfo")
    Call<AccountInfoResponse> requestAccountInfo(@Body BaseRequest request);

    @POST("account/history")
    Call<HistoryResponse> requestHistory(@Body HistoryRequest request);

    /**
     * requestSpin is overloaded, and Java picks the overload at compile time from the declared
     * type of the argument. A BaseRequest goes to "spin/spin" and a CheckSpinRequest to
     * "luckyball/spin", each with its own response type. If CheckSpinRequest were a BaseRequest
     * subclass, a variable declared as BaseRequest would still reach "spin/spin" even when it
     * holds a CheckSpinRequest.
     */
    @POST("spin/spin")
    Call<LuckyWheelSpinResponse> requestSpin(@Body BaseRequest request);

    /**
     * The lucky-ball spin parses into the same response class as requestListPrize below.
     */
    @POST("luckyball/spin")
    Call<LuckyBallListPrizeResponse> requestSpin(@Body CheckSpinRequest request);

    @POST("spin/getnoti")
    Call<SpinTextRunResponse> requestTextRun(@Body BaseRequest request);

    /**
     * The same compile-time overload rule applies to requestCheckSpin and to requestBuySpin. Both
     * requestCheckSpin variants parse into CheckSpinResponse, so the result type alone does not
     * show which endpoint answered.
     */
    @POST("spin/checkspin")
    Call<CheckSpinResponse> requestCheckSpin(@Body BaseRequest request);

    @POST("luckyball/checkspin")
    Call<CheckSpinResponse> requestCheckSpin(@Body CheckSpinRequest request);

    @POST("dbv/checkspin")
    Call<CheckSpinDBVResponse> requestCheckSpinDBV(@Body BaseRequest request);

    @POST("dbv/spinprices")
    Call<SpinPricesResponse> requestGetSpinpricesDBV(@Body BaseRequest request);

    @POST("dbv/tophunter")
    Call<TopHunterResponse> requestTopHunter(@Body BaseRequest request);

    @POST("dbv/spin")
    Call<SpinDaoBauVatResponse> requestDBVSpin(@Body BaseRequest request);

    /**
     * The purchase endpoints differ in result. The DBV and lucky-ball purchases return a plain
     * BaseResponse, while the wheel purchase returns BuySpinWheelResponse.
     */
    @POST("dbv/buyspin")
    Call<BaseResponse> requestBuySpinDBV(@Body BuySpinDBVRequest request);

    @POST("spin/buyspin")
    Call<BuySpinWheelResponse> requestBuySpin(@Body BuySpinWheelRequest request);

    @POST("luckyball/buyspin")
    Call<BaseResponse> requestBuySpin(@Body BuySpinLuckyBallRequest request);

    @POST("market/listitem")
    Call<ItemMarketResponse> requestItemMarket(@Body ItemMarketRequest request);

    @POST("market/buyitem")
    Call<BaseResponse> requestBuyItem(@Body BuyRequest request);

    @POST("market/listitemvoucher")
    Call<VoucherResponse> requestVoucher(@Body GetListVoucherRequest request);

    @POST("market/buyitemvoucher")
    Call<BaseResponse> requestBuyVoucher(@Body BuyVoucherRequest request);

    @POST("market/checkvoucher")
    Call<BaseResponse> requestCheckVoucher(@Body CheckVoucherRequest request);

    @POST("store/getstore")
    Call<ItemBoxResponse> requestItemBox(@Body ItemBoxRequest request);

    @POST("store/getstoregift")
    Call<GiftBoxResponse> requestItemGiftBox(@Body GiftBoxRequest request);

    /**
     * ObtainRequest is the body for both store confirmations, so the two requests differ only in
     * their path strings.
     */
    @POST("store/storeconfirm")
    Call<BaseResponse> requestObtainItem(@Body ObtainRequest request);

    @POST("store//storegiftconfirm")
    Call<BaseResponse> requestObtainGifItem(@Body ObtainRequest request);

    @POST("market/givegift")
    Call<BaseResponse> requestGift(@Body GiftRequest request);

    @POST("market/checkaccgivegift")
    Call<BaseResponse> requestCheckReceiveAccGift(@Body CheckReceiveAccGiftRequest request);

    @POST("agency/listitem")
    Call<AgencyVipResponse> requestGetListItemAgency(@Body AgencyVipRequest request);

    @POST("agency/giveitem")
    Call<BaseResponse> requestAgencyBuy(@Body AgencyBuyRequest request);

    @POST("agency/checkaccount")
    Call<BaseResponse> requestAgencyCheck(@Body AgencyCheckRequest request);

    @POST("luckyball/listprices")
    Call<GetListPricesResponse> requestListPrices(@Body LuckyBallListPricesRequest request);

    @POST("luckyball/listprize")
    Call<LuckyBallListPrizeResponse> requestListPrize(@Body LuckyBallListPrizeRequest request);

    @POST("luckyball/listtype")
    Call<LuckyBallListTypeResponse> requestListType(@Body BaseRequest request);

    @POST("luckyball/listitem")
    Call<LuckyBallListItemResponse> requestListItem(@Body LuckyBallListItemRequest request);

    @POST("account/exchange")
    Call<BaseResponse> requestChange(@Body ChangeRequest request);

    @POST("tx/getheader")
    Call<TaixiuHeaderResponse> requestTaixiuHeader(@Body BaseRequest request);

    /**
     * TaixiuSessionRequest is shared by this endpoint, "tx/topbet" and "tx/histoty". A field
     * change in that class alters all three payloads at once.
     */
    @POST("tx/getlistsession")
    Call<TaixiuSessionResponse> requestTaixiuSession(@Body TaixiuSessionRequest request);

    @POST("tx/gettopplaying")
    Call<TaixiuTopPlayingResponse> requestTaixiuTopPlaying(@Body BaseRequest request);

    @POST("tx/topaccount")
    Call<TaixiuTopAccountResponse> requestTaixiuTopAccount(@Body TaixiuTopAccountRequest request);

    @POST("tx/topbet")
    Call<TaixiuTopSessionResponse> requestTaixiuTopSession(@Body TaixiuSessionRequest request);

    @POST("tx/histoty")
    Call<TaixiuHistoryAccountResponse> requestTaixiuHistotyAccount(@Body TaixiuSessionRequest request);

    @POST("tx/bet")
    Call<TaixiuBettingResponse> requestTaixiuBetting(@Body TaixiuBettingRequest request);

    @POST("clott/getheader")
    Call<ClottHeaderResponse> requestClottHeader(@Body ClottHeaderRequest request);

    @POST("clott/getlistsession")
    Call<ClottSessionResponse> requestClottSession(@Body ClottSessionRequest request);

    @POST("clott/getsessionresult")
    Call<ClottSessionResultResponse> requestClottSessionResult(@Body SessionResultRequest request);

    @POST("clott/gettopaccount")
    Call<TopClottResponse> requestTopClott(@Body GetTopClottRequest request);

    @POST("clott/gethistory")
    Call<HistoryClottResponse> requestHistoryClott(@Body GetHistoryClottRequest request);

    @POST("clott/buyticket")
    Call<BuyClottResponse> requestBuyClott(@Body BuyClottRequest request);

    @POST("general/listevent")
    Call<EventHotResponse> requestEventHot(@Body EventHotRequest request);

    @POST("general/getlisttab")
    Call<TabMenuResponse> requestTabMenu(@Body TabMenuRequest request);

    @POST("clott/getprizesession")
    Call<PrizeBySessionResponse> requestPrizeBySession(@Body PrizeBySessionRequest request);

    @POST("clott/getresultmanual")
    Call<ClottRotateResponse> requestClottResultManual(@Body ClottRotateRequest request);

    @POST("account/getbalance")
    Call<BalanceResponse> requestGetBalance(@Body BaseRequest request);

    /**
     * This endpoint reuses ItemBoxRequest as its body type, so it sends the same JSON shape as
     * "store/getstore".
     */
    @POST("account/getnotifybyaccount")
    Call<NotiGiftCodeResponse> requestNotiGiftCode(@Body ItemBoxRequest request);

    @POST("account/updatenotifybyaccount")
    Call<BaseResponse> requestStatusNotiGiftCode(@Body StatusNotiGiftCodeRequest request);

    @POST("account/adduseronesignal")
    Call<BaseResponse> requestOneSignal(@Body OneSignalRequest request);

    @POST("account/getunreadnotifybyaccount")
    Call<UnReadNotiResponse> requestUnReadNoti(@Body BaseRequest request);

    @POST("ticket/recive")
    Call<ReceiveTicketResponse> requestReceiveTicket(@Body BuyTicketRequest request);

    @POST("ticket/checkaccount")
    Call<CheckAccountTicketResponse> requestCheckAccountTicket(@Body BaseRequest request);

    /**
     * Factory gives the interface a static construction point. A class nested in an interface is
     * implicitly public and static.
     */
    class Factory{
        /**
         * baseUrl must be an absolute http or https URL ending in "/", or Retrofit's builder
         * throws IllegalArgumentException. Each call builds a new Retrofit and a new OkHttpClient,
         * each with its own connection pool and dispatcher. Services returned by separate calls
         * therefore share no connections or threads.
         */
        public static CasinoRoyalService create(String baseUrl){
            // Retrofit consults converter and call-adapter factories in the order they are
            // registered. Gson's converter claims any type, so a converter added after it would
            // never be reached. The default OkHttpClient adds no interceptors and uses OkHttp's
            // default timeouts.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(new OkHttpClient())
                    .build();
            // Unless validateEagerly is set on the builder, Retrofit parses each method's
            // annotations on that method's first invocation. A malformed annotation therefore
            // throws when the method is first called, not here.
            return retrofit.create(CasinoRoyalService.class);
        }

    }
}
