// Stands in for the app's API server (its backend, not available here): a small in-memory server
// on 127.0.0.1 that answers the encoded POST paths the app calls, in the BaseRe shape
// {"code":0,"msg":"...","data":...}, computed from the request body and its own state.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.LevelData;
import com.lannelio.woodata.entities.response.RtcMatchInfoResponse;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.BindRe;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.entities.response.ConsumeStoneByPrivatePhotoRsp;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.FreeMsgNumRe;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.entities.response.GetIsSendMsgRsp;
import com.lannelio.woodata.entities.response.GetPrivateImageConfigRsp;
import com.lannelio.woodata.entities.response.GetSwTokenRe;
import com.lannelio.woodata.entities.response.GetVipRe;
import com.lannelio.woodata.entities.response.GiftRe;
import com.lannelio.woodata.entities.response.GoodReV2;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.GoogleRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.LevelTableRsp;
import com.lannelio.woodata.entities.response.LoginRe;
import com.lannelio.woodata.entities.response.ModifyUserIcon;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.SendGiftRe;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;
import com.lannelio.woodata.entities.response.TeamUnreadRe;
import com.lannelio.woodata.entities.response.UserFollowRe;
import com.lannelio.woodata.entities.response.UserVideoStrategyRe;
import com.lannelio.woodata.entities.response.VipBannerRe;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.CountryRe;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.entities.response.MsgVipBannerRe;
import com.lannelio.woodata.entities.response.OpenMatchRe;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start()}, which returns the base URL. The login token travels in the
 * {@link #TOKEN_HEADER} request header; a path outside {@link #OPEN} with an unknown token gets
 * code 1, the code the app treats as a token error. Tests seed and read the state through the
 * public fields and the add/sign-in methods; {@link #reset()} clears it.
 * A new path is one {@code route(...)} line in the static block plus its handler.
 */
public final class ApiServer {
    public static final String TOKEN_HEADER = "ut";

    // Error codes the app reacts to.
    public static final int TOKEN_ERROR = 1;
    public static final int FAILED = 2;
    public static final int NOT_ENOUGH_DIAMONDS = 9;
    public static final int SAY_HI_LIMIT = 14;
    public static final int ALREADY_SAID_HI = 27;
    public static final int VIP_EXPIRED = 35;
    public static final int ILLEGAL_NICKNAME = 45;
    public static final int ILLEGAL_SIGN = 46;

    public static final Gson GSON = new Gson();

    /** One account: every user, app user or anchor, with what the server keeps for it. */
    public static final class Account {
        public UserBean user;
        public String token;
        public String imToken;
        public boolean dataComplete;
        public boolean hasPw;
        /** The login password, set and changed in the settings; null until set. */
        public String password;
        public int diamonds;
        public long vipUntil;
        public boolean recharged;
        public int sayHiLeft = freeSayHi;
        public int freeMsgLeft = freeMessages;
        public long integral;
        public long lastHeartbeat;
        public int strategyWatches;
        public final Set<String> follows = new LinkedHashSet<>();
        public final Set<String> blocks = new LinkedHashSet<>();
        public final Set<String> hellos = new LinkedHashSet<>();
        public final Set<String> bindings = new LinkedHashSet<>();
        public final Map<String, Integer> ratings = new LinkedHashMap<>();
        public final Map<Long, Integer> giftsReceived = new LinkedHashMap<>();
        public final Map<Long, Integer> giftsSent = new LinkedHashMap<>();
        /** Rated userStringId to the ids of the tags given with the rating. */
        public final Map<String, List<String>> ratingTags = new LinkedHashMap<>();
        public final List<OtherVideoRe> videos = new ArrayList<>();
        /** userStringIds of the users who opened this profile, the latest first. */
        public final List<String> visitors = new ArrayList<>();
        public final Set<Long> unlockedPhotos = new LinkedHashSet<>();
        public final List<String> photos = new ArrayList<>();
        public final List<SystemMsg> systemMsgs = new ArrayList<>();

        /** The register guide and the transaction warning are each given once. */
        public boolean guided;
        public boolean warned;
        public long lastBatchHi;
        public final Set<Long> dislikedVideos = new LinkedHashSet<>();

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }

        public int price(String type) {
            if (user.priceItems != null) {
                for (CallPrice p : user.priceItems) {
                    if (p.type != null && p.type.equals(type)) {
                        return p.cost;
                    }
                }
            }
            return 0;
        }
    }

    public static final class SystemMsg {
        public String title;
        public String content;
        public long createTime;
        public boolean read;
    }

    /** A gift message's words for the sender and the receiver, and the effect it plays ("" for none). */
    public static final class GiftText {
        public String userDesc = "";
        public String anchorDesc = "";
        public String effects = "";
    }

    public static final class Order {
        public String orderId;
        public String userStringId;
        public String goodsId;
        public long payType;
        public boolean paid;
    }

    /** The parsed request handed to a handler; me is null on open paths without a known token. */
    public static final class Call {
        public String path;
        public JsonObject body = new JsonObject();
        public Account me;
        public byte[] file;
        public String fileField;

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public long num(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || str(key).isEmpty() ? 0 : e.getAsNumber().longValue();
        }

        public boolean bool(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        public List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) {
                    out.add(x.getAsString());
                }
            }
            return out;
        }
    }

    public interface Handler {
        Object handle(Call c) throws ApiError;
    }

    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Paths answered without a login token. */
    public static final Set<String> OPEN = new LinkedHashSet<>();

    // ---- state ----
    public static final Map<String, Account> accounts = new LinkedHashMap<>();
    public static final Map<String, Account> tokens = new HashMap<>();
    /** "google:<sub>" / "facebook:<id>" to the account signed in with it. */
    public static final Map<String, Account> externalAccounts = new HashMap<>();
    /** Google id tokens a test has issued, to the Google account id they stand for. */
    public static final Map<String, String> googleIdTokens = new HashMap<>();
    /** Facebook access tokens a test has issued, to the Facebook user id they belong to. */
    public static final Map<String, String> facebookTokens = new HashMap<>();
    /** Play purchase tokens a test has made valid; each credits its goods once. */
    public static final Set<String> validPurchaseTokens = new LinkedHashSet<>();
    public static final Set<String> usedPurchaseTokens = new LinkedHashSet<>();
    /** Robot IM account to the userStringId of the anchor it is bound to. */
    public static final Map<String, String> anchorBinds = new HashMap<>();
    public static final Map<Long, String> privatePhotos = new HashMap<>();
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    public static final Map<String, String> swTokens = new HashMap<>();
    public static final Set<String> endedChannels = new LinkedHashSet<>();
    public static final Map<String, byte[]> files = new HashMap<>();
    public static final List<JsonObject> events = new ArrayList<>();
    public static final List<GiftRe> gifts = new ArrayList<>();
    public static final List<GoodsRe> goods = new ArrayList<>();
    public static final List<PayListRe> payTypes = new ArrayList<>();
    public static final List<String> vipBanners = new ArrayList<>();
    /** What a gift's message says (by gift id): the sender's and the receiver's words and its effect. */
    public static final Map<Long, GiftText> giftTexts = new HashMap<>();
    /** The stores' retention words by goods type; a type with none has no back-intercept offer. */
    public static final Map<Integer, String> retainingWords = new HashMap<>();
    /** The tags a call can be rated with; positive ones fit four or five stars. */
    public static final List<RateTagBean> rateTags = new ArrayList<>();
    /** Greeting words offered during a video call. */
    public static final List<String> hiWords = new ArrayList<>();
    /** Each report: its form fields, the reporter and the stored proof picture ("file"). */
    public static final List<JsonObject> reports = new ArrayList<>();

    // ---- settings ----
    public static boolean showGoogleLogin = true;
    public static boolean showFacebookLogin = true;
    public static int freeSayHi = 5;
    public static int freeMessages = 3;
    public static int matchPrice = 60;
    public static int videoPrice = 60;
    public static int voicePrice = 30;
    public static int privatePhotoPrice = 20;
    public static int privatePhotoScore = 20;
    public static long vipDayMillis = 24L * 3600 * 1000;
    /** Whether matching (the match tab and quick match) is open. */
    public static boolean matchOpen = false;
    public static String registerGuideTitle = "Welcome";
    public static String registerGuideContent = "Say hi to the people online now";
    public static String tradeWarningWords = "Never send money to anyone you met here: staff never ask for transfers.";
    /** Integral at which each level starts; the index is the level. */
    public static int[] levelBottoms = {0, 100, 500, 2000, 5000, 10000, 20000, 50000};

    public static HttpServer server;
    public static String baseUrl;
    public static long nextUserId = 100001;
    public static long nextOrderId = 1;

    static {
        OPEN.add(route("/ZWxq5y2wpxJ9o-oFs-kiwg==/Ef95517m5e8moPb7lZn1yLI4TIokRwlVHGtS_kYuAM0=", ApiServer::showThirdLogin)); // {} -> ShowThirdLoginRsp
        OPEN.add(route("/ZWxq5y2wpxJ9o-oFs-kiwg==/ai_CqJvYF0ruiBS5sxRqHDfvfSzO5al02-1VNF5Bal0=", ApiServer::googleLogin)); // GoogleLoginReq -> LoginRe
        OPEN.add(route("/ZWxq5y2wpxJ9o-oFs-kiwg==/hV91oTsEFYVyYj2rhLO5JAg1ymKHIhDd5lEPWyGKSVk=", ApiServer::facebookLogin)); // FacebookReq -> LoginRe
        OPEN.add(route("/Gix6S7ZQep1MZ5D1LaJ6Lg==/xyIK3F5zAJRIp1QthWhBgw==", ApiServer::event)); // analytics map -> Object
        OPEN.add(route("/user/login", ApiServer::passwordLogin)); // {account, pw} -> LoginRe
        OPEN.add(route("/user/oneRegister", ApiServer::oneRegister)); // OneRegisterReq -> LoginRe
        route("/user/completeInfo", ApiServer::completeInfo); // {age, gender} -> Object
        route("/ZWxq5y2wpxJ9o-oFs-kiwg==/m4TxhM2GW4YOxSk1b9a1NjfSRW_3avRXsjojirmUY98=", ApiServer::unbind); // UnbindReq -> Object
        route("/ZWxq5y2wpxJ9o-oFs-kiwg==/nXPeECdnxElfZ4gocOl4I4LX-rwOmEageRZs_i_r3wg=", ApiServer::needUploadAvatar); // {} -> NeedUploadAvatarRsp
        route("/ZWxq5y2wpxJ9o-oFs-kiwg==/FYy-hSGaThtx5pFzHtnxJAZYuSrjYxOcnYepCOcSx7o=", ApiServer::uploadIcon); // multipart "icon" -> ModifyUserIcon
        route("/ZWxq5y2wpxJ9o-oFs-kiwg==/xZMLj0mfNWYvPrm6A0Pea9CbayFE1QqWBKC_F2Zbplk=", ApiServer::editProfile); // UserBean -> Object
        route("/ZWxq5y2wpxJ9o-oFs-kiwg==/uIMe6K5ckGjlpHy5L8Yd8vX7UJhK_q8uCnMQvk_MU60=", ApiServer::swToken); // GetSwTokenReq -> GetSwTokenRe
        route("/nEQnMeiNtM1y7mLEbqi6mw==/iJFk2VuiCuZpsqyAYn9L5g==", ApiServer::heartbeat); // {packetInterval} -> Object
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=", ApiServer::usersByImId); // {imIds} -> [UserBean]
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/UHs0YTaDwQcbkn-dFzRi4ovFX2v0QQRAWxlgQZGJdSg=", ApiServer::nearby); // NearbyRequest -> [NearbyBean]
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", ApiServer::sayHi); // OnlyUserStringId -> HelloRe
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=", ApiServer::batchSayHi); // BatchSayHiReq -> Object
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==", ApiServer::bindAnchor); // GetBindAuchorReq -> GetBindAuchorRe
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/8_4gb5yaBRWx_WdZ3-3D2ICSxIlKPvWnYEv7yxOsPjQ=", ApiServer::uploadPhoto); // multipart "image" -> photo url
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/df6_twED3GtGRk7bdtf_Up5THEF7h0qYo_IP9xm2jpZ6qYzJxn5wxNXPHn6nxZkT", ApiServer::privateImageConfig); // GetPrivateImageConfigReq -> GetPrivateImageConfigRsp
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/igRqARtVS_bm9yTsBuDe3A==", ApiServer::videoStrategy); // {} -> UserVideoStrategyRe
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/TrfAv2juQF9mmpJ9BfMWagZYuSrjYxOcnYepCOcSx7o=", ApiServer::strategyWatched); // {} -> Object
        route("/WGmq9Vu1s_lCuLgGgjWEEw==/pjdsBkLQoDbuFMQLSaQ7nQ==", ApiServer::hangup); // HangupRe -> Object
        route("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", ApiServer::follow); // FollowReq -> Object
        route("/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==", ApiServer::unfollow); // FollowReq -> Object
        route("/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==", ApiServer::relationList); // UserRelationReq -> [UserBean]
        route("/6OBrfRkt0gAmzTYDPL6qHQ==/7NVBRNSIJc9crl85b3p27A==", ApiServer::relationCounts); // {} -> UserFollowRe
        route("/Ly0D7AyJy0_VTlpFThobSA==/bv1PJ_B9iPRNgUSdosvRKQ==", ApiServer::unblock); // UnblockedRe -> Object
        route("/setting/blockList", ApiServer::blockList); // PageReq -> [BlockUserInfoBeanRe]
        route("/setting/myInfo", ApiServer::myInfo); // {} -> UserBean
        route("/setting/myLevel", ApiServer::myLevel); // {} -> MyLevelRe
        route("/setting/bindList", ApiServer::bindList); // {} -> [BindRe]
        route("/setting/bindFacebook", ApiServer::bindFacebook); // FacebookReq -> Object
        route("/setting/bindGoogle", ApiServer::bindGoogle); // GoogleLoginReq -> Object
        route("/setting/changePwd", ApiServer::changePwd); // PwdRe -> Object
        route("/setting/setPwd", ApiServer::setPwd); // SetPasswordReq -> Object
        route("/OuuOqMZYMzbgXxRPhjMOEQ==/NNMMb9kxsddTqA4gcOACRwZYuSrjYxOcnYepCOcSx7o=", ApiServer::systemMsgs); // SystemMsgReq -> SystemMsgRe
        route("/OuuOqMZYMzbgXxRPhjMOEQ==/1wGo7ICzT_T8lD_B7no7yn6UcmDz_lrKonMKCJpT-YQ=", ApiServer::systemMsgSummary); // TeamReq -> TeamUnreadRe
        route("/OuuOqMZYMzbgXxRPhjMOEQ==/lPwUs_CH0S2L_N036xFekw==", ApiServer::systemMsgUnread); // {} -> Integer
        route("/qChluWaa-OfoJB1PJ9knkw==/q5tUKvFGfqZRr_3l7S2h6Q==", ApiServer::hasRated); // HasRateReq -> Boolean
        route("/qChluWaa-OfoJB1PJ9knkw==/qChluWaa-OfoJB1PJ9knkw==", ApiServer::rate); // RateReq -> Object
        route("/profile/userInfo", ApiServer::userInfo); // ItInfoReq -> UserBean (ItInfoViewModel.USER_INFO_PATH)
        route("/profile/photos", ApiServer::otherPhotos); // OtherImageReq -> [OtherImageRe]
        route("/profile/videos", ApiServer::otherVideos); // OtherVideoReq -> [OtherVideoRe]
        route("/profile/gifts", ApiServer::userGifts); // ItGiftReq -> UserGiftsRe
        route("/profile/score", ApiServer::userScore); // OnlyUserStringId -> UserScoreRe
        route("/profile/callPrice", ApiServer::callPrice); // AudioVideoReq -> [AudioVideoRe]
        route("/profile/block", ApiServer::block); // OnlyUserStringId -> Object
        route("/profile/visitors", ApiServer::visitors); // PageReq -> [UserBean] (VisitorsViewModel.VISITORS_PATH)
        route("/profile/myImages", ApiServer::myImages); // MyImageReq -> [MyImageRe] (UploadPhotoActivity.MY_IMAGES_PATH)
        route("/profile/myPresents", ApiServer::myPresents); // GetMyPresentReq -> GetMyPresentRps (MyPresentActivity.MY_PRESENTS_PATH)
        route("/call/hiWords", ApiServer::hiWords); // RtcMatchInfoRequest -> RtcMatchInfoResponse (RtcVideoCallActivity.HI_WORDS_PATH)
        route("/profile/rateTags", c -> rateTags); // GetRateListReq -> [RateTagBean] (RateActivity.RATE_TAGS_PATH)
        route("/profile/report", ApiServer::report); // multipart ReportReq fields + "certificateFile" -> Object (ReportActivity.REPORT_PATH)
        route("/main/countries", ApiServer::countries); // {} -> [CountryRe] (IndexViewModel.COUNTRY_LIST_PATH)
        route("/main/popular", ApiServer::popular); // PrevalentReq -> [UserBean] (PrevalentViewModel.POPULAR_PATH)
        route("/main/hotBanner", ApiServer::hotBanner); // {} -> GetRandomUser4Banner
        route("/main/matchList", ApiServer::matchList); // MatchingAnchorsReq -> [ClientMatchRe] (MainViewModel.MATCH_LIST_PATH)
        route("/main/bindPrompt", c -> c.me.bindings.isEmpty() && !c.me.hasPw); // {} -> Boolean
        route("/main/registerGuide", ApiServer::registerGuide); // {} -> RegisterGuideRe
        route("/main/retention", ApiServer::retention); // {} -> BlissRetentionRsp
        route("/main/transactionReminder", ApiServer::transactionReminder); // {} -> TransactionReminderRsp
        route("/match/open", ApiServer::openMatch); // OpenMatchRq -> OpenMatchRe (MainViewModel.OPEN_MATCH_PATH)
        route("/video/list", ApiServer::videoList); // PageReq -> [VideoBean] (VideoViewModel.VIDEO_LIST_PATH)
        route("/video/dislike", ApiServer::dislikeVideo); // DislikeVideoReq -> Object
        route("/user/report", ApiServer::reportUser); // ReportReq -> Object (VideoViewModel.REPORT_PATH)
        route("/msgbox/vipBanner", ApiServer::msgVipBanner); // MsgVipBannerReq -> [MsgVipBannerRe] (MsgBoxViewModel.VIP_BANNER_PATH)
        route("/msgbox/onlineUsers", ApiServer::onlineUsers); // NearbyRequest -> [UserBean]
        route("/vip/status", ApiServer::vipStatus); // {} -> GetVipRe (AppLogger.VIP_STATUS_PATH)
        route("/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", ApiServer::match); // ClientMatchReq -> ClientMatchRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=", ApiServer::allowCall); // AllowCallReq -> AllowCallRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/QrgDpefF3jutgjx_-iRmBw==", ApiServer::diamondEnough); // DiamondEnoughReq -> DiamondEnoughRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==", ApiServer::consumeDiamond); // ConsumeDiamondReq -> Object
        route("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", ApiServer::diamonds); // {} -> DiamondRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==", ApiServer::giftList); // GiftsReq -> [GiftRe]
        route("/x3L6n_NEc4iuPsPGQilT1g==/HQGRwN2obPHVwv71M9MqvA==", ApiServer::sendGift); // SendGiftReq -> SendGiftRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/MJPaTOZPc5vwh9GbkK-T5y9keFTc36LZIR3AdfbjqCc=", ApiServer::unlockPhoto); // ConsumePriPhotoReq -> ConsumeStoneByPrivatePhotoRsp
        route("/x3L6n_NEc4iuPsPGQilT1g==/t8ruE5h-IUdatq1v-eit7mhF2kybIZ9-3iFDdyhgRfk=", ApiServer::freeMsg); // GetFreeMsgReq -> FreeMsgNumRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/JjIo2urIeTATFLvRu-c8U2SnhfWDY0jGwwscf-16ww4=", ApiServer::canSendMsg); // GetCanSendMsgReq -> GetIsSendMsgRsp
        route("/translate", ApiServer::translate); // {sl, tl, q} -> {text} (translate.Translator.PATH)
        route("/x3L6n_NEc4iuPsPGQilT1g==/nhN_U16Vkb6C0B69Bqu5Bn6UcmDz_lrKonMKCJpT-YQ=", ApiServer::goodsList); // GoodsTypeReq -> GoodReV2
        route("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", c -> payTypes); // {} -> [PayListRe]
        route("/x3L6n_NEc4iuPsPGQilT1g==/rpWclelGROenZnREUUhYxwe3NWeEAcpeWkzSyUPBNsY=", ApiServer::vipBannerList); // {} -> [VipBannerRe]
        route("/x3L6n_NEc4iuPsPGQilT1g==/KP-bI1vhDc4OfSR_DlCJ2ygbKdleokhrCibdusSTtSU=", ApiServer::backIntercept); // BackInterceptReq -> BackInterceptRe
        route("/x3L6n_NEc4iuPsPGQilT1g==/0ioQsDGfIuIbpIZsId8KAmpry5KDmI3mH5GFldoUB9g=", ApiServer::createOrder); // CreateOrderV2Req -> CreateOrderV2Re
        route("/x3L6n_NEc4iuPsPGQilT1g==/googleOrder", ApiServer::createGoogleOrder); // CreateOrderReq -> CreateOrderRe (path not in the tree: VipViewModel.GOOGLE_ORDER_PATH)
        route("/x3L6n_NEc4iuPsPGQilT1g==/90VHhAdiyLjmUP8iQ8CDVHyS7CMnZJ3zjRNib7Jcog4=", ApiServer::verifyGooglePay); // GooglePayReq -> GoogleRe
    }

    public static String route(String path, Handler handler) {
        ROUTES.put(path, handler);
        return path;
    }

    // ---- server ----

    /** Starts the server once, on a free port of 127.0.0.1, and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", ApiServer::exchange);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    /** Forgets every account, catalogue entry and record; settings keep their values. */
    public static synchronized void reset() {
        accounts.clear();
        tokens.clear();
        externalAccounts.clear();
        googleIdTokens.clear();
        facebookTokens.clear();
        validPurchaseTokens.clear();
        usedPurchaseTokens.clear();
        anchorBinds.clear();
        privatePhotos.clear();
        orders.clear();
        swTokens.clear();
        endedChannels.clear();
        files.clear();
        events.clear();
        gifts.clear();
        giftTexts.clear();
        goods.clear();
        payTypes.clear();
        vipBanners.clear();
        retainingWords.clear();
        rateTags.clear();
        hiWords.clear();
        reports.clear();
    }

    static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] in = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (ApiServer.class) {
                    file = files.get(path.substring("/files/".length()));
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Handler handler = ROUTES.get(path);
            if (handler == null) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            Call call = new Call();
            call.path = path;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                readMultipart(call, in, type);
            } else if (in.length > 0) {
                JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    call.body = body.getAsJsonObject();
                }
            }
            JsonObject out = new JsonObject();
            synchronized (ApiServer.class) {
                call.me = tokens.get(ex.getRequestHeaders().getFirst(TOKEN_HEADER));
                try {
                    if (call.me == null && !OPEN.contains(path)) {
                        throw new ApiError(TOKEN_ERROR, "token invalid");
                    }
                    Object data = handler.handle(call);
                    out.addProperty("code", 0);
                    out.addProperty("msg", "success");
                    out.add("data", GSON.toJsonTree(data));
                } catch (ApiError e) {
                    out.addProperty("code", e.code);
                    out.addProperty("msg", e.getMessage());
                }
            }
            send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Takes the first file part as the upload and the plain parts as body fields. */
    static void readMultipart(Call call, byte[] in, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                if (call.file == null) {
                    call.file = value.getBytes(StandardCharsets.ISO_8859_1);
                    call.fileField = name;
                }
            } else if (name != null) {
                call.body.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    // ---- seeding and reading state (tests) ----

    /** Adds a user with a complete profile and the default call prices. */
    public static synchronized Account addUser(String nickname, String gender, int age) {
        Account a = newAccount();
        a.user.nickname = nickname;
        a.user.gender = gender;
        a.user.age = age;
        a.dataComplete = true;
        return a;
    }

    /** Signs an account in as the app's login would: new tokens, the old token stops working. */
    public static synchronized LoginRe signIn(Account a) {
        tokens.remove(a.token);
        a.token = UUID.randomUUID().toString();
        a.imToken = UUID.randomUUID().toString();
        tokens.put(a.token, a);
        com.netease.nimlib.sdk.StubServer.registerAccount(a.user.imId, a.imToken);
        LoginRe re = new LoginRe();
        re.accessToken = a.token;
        re.imAccessToken = a.imToken;
        re.dataComplete = a.dataComplete;
        re.hasPw = a.hasPw;
        re.user = view(a, a);
        return re;
    }

    public static synchronized Account account(String userStringId) {
        return accounts.get(userStringId);
    }

    public static synchronized Account accountByImId(String imId) {
        for (Account a : accounts.values()) {
            if (a.user.imId.equals(imId)) {
                return a;
            }
        }
        return null;
    }

    public static synchronized SystemMsg addSystemMsg(Account a, String title, String content) {
        SystemMsg m = new SystemMsg();
        m.title = title;
        m.content = content;
        m.createTime = System.currentTimeMillis();
        a.systemMsgs.add(0, m);
        return m;
    }

    /** Pays an order as the payment page would, crediting its goods. */
    public static synchronized void payOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o != null && !o.paid) {
            o.paid = true;
            credit(accounts.get(o.userStringId), findGoods(o.goodsId));
        }
    }

    /** A few anchors, gifts, goods and pay types, for a run that starts from nothing. */
    public static synchronized void seedSample() {
        String[][] anchors = {{"Ananya", "India", "Mumbai"}, {"Priya", "India", "Delhi"}, {"Maria", "Philippines", "Manila"}};
        for (String[] s : anchors) {
            Account a = addUser(s[0], "2", 23);
            a.user.country = s[1];
            a.user.city = s[2];
            a.user.online = true;
        }
        String[] giftNames = {"Rose", "Heart", "Ring"};
        int[] giftColors = {0xD81B60, 0xE53935, 0xFDD835};
        for (int i = 0; i < giftNames.length; i++) {
            GiftRe g = new GiftRe();
            g.id = i + 1;
            g.name = giftNames[i];
            g.price = 10 * (i + 1) * (i + 1);
            g.image = storePicture("gift" + g.id + ".png", giftColors[i]);
            gifts.add(g);
            GiftText t = new GiftText();
            t.userDesc = "You sent a " + g.name;
            t.anchorDesc = "You received a " + g.name;
            giftTexts.put(g.id, t);
        }
        String[][] tags = {{"Sweet", "1"}, {"Funny", "1"}, {"Beautiful", "1"}, {"Boring", "0"}, {"Rude", "0"}, {"Silent", "0"}};
        for (int i = 0; i < tags.length; i++) {
            RateTagBean t = new RateTagBean();
            t.id = i + 1;
            t.name = tags[i][0];
            t.positive = "1".equals(tags[i][1]);
            rateTags.add(t);
        }
        hiWords.add("Hi, nice to meet you!");
        hiWords.add("Where are you from?");
        hiWords.add("You look great today.");
        retainingWords.put(1, "Wait! Diamonds on sale");
        retainingWords.put(2, "Wait! VIP on sale");
        String[][] diamondGoods = {{"100", "0.99"}, {"500", "4.99"}, {"1200", "9.99"}};
        for (String[] d : diamondGoods) {
            GoodsRe g = new GoodsRe();
            g.id = "diamond_" + d[0];
            g.goodsType = 1;
            g.number = d[0];
            g.name = d[0] + " diamonds";
            g.dollar = d[1];
            g.currencyType = "$";
            g.price = d[1];
            g.showPrice = 1;
            goods.add(g);
        }
        GoodsRe vip = new GoodsRe();
        vip.id = "vip_30";
        vip.goodsType = 2;
        vip.number = "30";
        vip.name = "VIP 30 days";
        vip.dollar = "3.99";
        vip.currencyType = "$";
        vip.price = "3.99";
        vip.showPrice = 1;
        goods.add(vip);
        PayListRe google = new PayListRe();
        google.id = 1;
        google.type = PayListRe.GOOGLE_TYPE;
        payTypes.add(google);
    }

    // ---- helpers ----

    static Account newAccount() {
        Account a = new Account();
        UserBean u = new UserBean();
        u.userId = nextUserId++;
        u.userStringId = Long.toHexString(u.userId * 2654435761L);
        u.imId = "im" + u.userId;
        u.nickname = "User" + u.userId;
        u.priceItems = new ArrayList<>();
        u.priceItems.add(price("videoChat", videoPrice));
        u.priceItems.add(price("voiceChat", voicePrice));
        a.user = u;
        accounts.put(u.userStringId, a);
        return a;
    }

    static CallPrice price(String type, int cost) {
        CallPrice p = new CallPrice();
        p.type = type;
        p.unit = "min";
        p.cost = cost;
        return p;
    }

    /** The user as the viewer sees them: followed and hi are the viewer's own relations. */
    static UserBean view(Account a, Account viewer) {
        UserBean u = GSON.fromJson(GSON.toJson(a.user), UserBean.class);
        u.followed = viewer != null && viewer.follows.contains(u.userStringId);
        u.hi = viewer != null && viewer.hellos.contains(u.userStringId);
        // The level a profile shows follows the account's integral, as in myLevel.
        u.levelData = new LevelData();
        for (int i = 0; i < levelBottoms.length; i++) {
            if (a.integral >= levelBottoms[i]) {
                u.levelData.level = i;
            }
        }
        return u;
    }

    static Account user(String userStringId) throws ApiError {
        Account a = userStringId == null ? null : accounts.get(userStringId);
        if (a == null) {
            throw new ApiError(FAILED, "user not found");
        }
        return a;
    }

    static Account userByIm(String imId) throws ApiError {
        Account a = imId == null ? null : accountByImId(imId);
        if (a == null) {
            throw new ApiError(FAILED, "user not found");
        }
        return a;
    }

    /** The account a call or message really goes to: the bound anchor of a robot, else itself. */
    static Account realTarget(Account target) {
        String bound = anchorBinds.get(target.user.imId);
        return bound != null && accounts.containsKey(bound) ? accounts.get(bound) : target;
    }

    static void spend(Account a, int diamonds) throws ApiError {
        if (a.diamonds < diamonds) {
            throw new ApiError(NOT_ENOUGH_DIAMONDS, "diamond is not enough");
        }
        a.diamonds -= diamonds;
    }

    static GoodsRe findGoods(String id) {
        for (GoodsRe g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** Diamond goods add number diamonds, VIP goods (goodsType 2) add number days. */
    static void credit(Account a, GoodsRe g) {
        if (a == null || g == null) {
            return;
        }
        int number = g.number == null ? 0 : Integer.parseInt(g.number);
        if (g.goodsType == 2) {
            a.vipUntil = Math.max(a.vipUntil, System.currentTimeMillis()) + number * vipDayMillis;
        } else {
            a.diamonds += number;
        }
        a.recharged = true;
    }

    static <T> List<T> page(List<T> list, long pageNum, long pageSize) {
        long from = Math.max(pageNum - 1, 0) * pageSize;
        long to = Math.min(list.size(), from + pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList((int) from, (int) to));
    }

    static Account externalLogin(String key) {
        Account a = externalAccounts.get(key);
        if (a == null) {
            a = newAccount();
            a.bindings.add(key.substring(0, key.indexOf(':')));
            externalAccounts.put(key, a);
        }
        return a;
    }

    // ---- handlers ----

    static Object showThirdLogin(Call c) {
        ShowThirdLoginRsp re = new ShowThirdLoginRsp();
        re.google = showGoogleLogin;
        re.facebook = showFacebookLogin;
        return re;
    }

    static Object googleLogin(Call c) throws ApiError {
        String sub = googleIdTokens.get(c.str("idToken"));
        if (sub == null) {
            throw new ApiError(FAILED, "google sign-in failed");
        }
        return signIn(externalLogin("google:" + sub));
    }

    static Object facebookLogin(Call c) throws ApiError {
        String id = facebookTokens.get(c.str("accessToken"));
        if (id == null || !id.equals(c.str("facebookId"))) {
            throw new ApiError(FAILED, "facebook sign-in failed");
        }
        return signIn(externalLogin("facebook:" + id));
    }

    /** The account typed at login is the user's ID (user.userId); the password is the one set in the settings. */
    static Object passwordLogin(Call c) throws ApiError {
        String account = c.str("account");
        String pw = c.str("pw");
        for (Account a : accounts.values()) {
            if (String.valueOf(a.user.userId).equals(account) && a.password != null && a.password.equals(pw)) {
                return signIn(a);
            }
        }
        throw new ApiError(FAILED, "account or password error");
    }

    /** A new account with the age and gender chosen on the sign-up screen; it has no password yet. */
    static Object oneRegister(Call c) throws ApiError {
        String gender = c.str("gender");
        int age = (int) c.num("age");
        if (gender == null || gender.isEmpty() || age <= 0) {
            throw new ApiError(FAILED, "age and gender required");
        }
        Account a = newAccount();
        a.user.gender = gender;
        a.user.age = age;
        a.dataComplete = true;
        return signIn(a);
    }

    static Object completeInfo(Call c) throws ApiError {
        String gender = c.str("gender");
        int age = (int) c.num("age");
        if (gender == null || gender.isEmpty() || age <= 0) {
            throw new ApiError(FAILED, "age and gender required");
        }
        c.me.user.gender = gender;
        c.me.user.age = age;
        c.me.dataComplete = true;
        return null;
    }

    static Object event(Call c) {
        events.add(c.body);
        return null;
    }

    static Object unbind(Call c) {
        String name = c.str("name");
        c.me.bindings.remove(name);
        externalAccounts.entrySet().removeIf(e -> e.getValue() == c.me && e.getKey().startsWith(name + ":"));
        return null;
    }

    static Object needUploadAvatar(Call c) {
        NeedUploadAvatarRsp re = new NeedUploadAvatarRsp();
        re.showUploadAvatar = c.me.user.icon == null || c.me.user.icon.isEmpty();
        return re;
    }

    static String storeFile(Call c) throws ApiError {
        if (c.file == null) {
            throw new ApiError(FAILED, "no file");
        }
        String name = UUID.randomUUID() + ".jpg";
        files.put(name, c.file);
        return baseUrl + "/files/" + name;
    }

    /** Stores a square picture of one colour as a PNG file and gives its URL. */
    static String storePicture(String name, int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put(name, out.toByteArray());
        return baseUrl + "/files/" + name;
    }

    static Object uploadIcon(Call c) throws ApiError {
        ModifyUserIcon re = new ModifyUserIcon();
        re.icon = c.me.user.icon;
        String url = storeFile(c);
        c.me.user.icon = c.me.user.middleIcon = c.me.user.smallIcon = url;
        return re;
    }

    static Object uploadPhoto(Call c) throws ApiError {
        String url = storeFile(c);
        c.me.photos.add(url);
        return url;
    }

    static Object editProfile(Call c) throws ApiError {
        String nickname = c.str("nickname");
        String sign = c.str("sign");
        if (nickname == null || nickname.trim().isEmpty() || nickname.length() > 30) {
            throw new ApiError(ILLEGAL_NICKNAME, "nickname illegal");
        }
        if (sign != null && sign.length() > 200) {
            throw new ApiError(ILLEGAL_SIGN, "signature illegal");
        }
        UserBean u = c.me.user;
        u.nickname = nickname;
        u.sign = sign;
        if (c.str("icon") != null) {
            u.icon = c.str("icon");
        }
        u.height = (int) c.num("height");
        u.weight = (int) c.num("weight");
        return null;
    }

    static Object swToken(Call c) {
        GetSwTokenRe re = new GetSwTokenRe();
        re.agoraAuthToken = UUID.randomUUID().toString();
        swTokens.put(c.str("channelName") + "/" + c.me.user.userStringId, re.agoraAuthToken);
        return re;
    }

    static Object heartbeat(Call c) {
        c.me.lastHeartbeat = System.currentTimeMillis();
        c.me.user.online = true;
        return null;
    }

    static Object usersByImId(Call c) {
        List<UserBean> out = new ArrayList<>();
        for (String imId : c.list("imIds")) {
            Account a = accountByImId(imId);
            if (a != null) {
                out.add(view(a, c.me));
            }
        }
        return out;
    }

    static Object nearby(Call c) {
        List<UserBean> out = new ArrayList<>();
        long size = c.num("size");
        for (Account a : accounts.values()) {
            if (out.size() >= size) {
                break;
            }
            if (a != c.me && !c.me.blocks.contains(a.user.userStringId)) {
                out.add(view(a, c.me));
            }
        }
        return out;
    }

    /** Free users have freeSayHi greetings; VIPs have no limit. */
    static Object sayHi(Call c) throws ApiError {
        Account to = user(c.str("userStringId"));
        if (c.me.hellos.contains(to.user.userStringId)) {
            throw new ApiError(ALREADY_SAID_HI, "already said hi");
        }
        if (!c.me.isVip()) {
            if (c.me.sayHiLeft <= 0) {
                throw new ApiError(SAY_HI_LIMIT, "say hi limit reached");
            }
            c.me.sayHiLeft--;
        }
        c.me.hellos.add(to.user.userStringId);
        HelloRe re = new HelloRe();
        re.quota = c.me.sayHiLeft;
        return re;
    }

    static Object batchSayHi(Call c) throws ApiError {
        c.me.lastBatchHi = System.currentTimeMillis();
        for (String id : c.list("userStringIds")) {
            c.me.hellos.add(user(id).user.userStringId);
        }
        return null;
    }

    static Object bindAnchor(Call c) throws ApiError {
        Account target = userByIm(c.str("robotAccid"));
        Account real = realTarget(target);
        GetBindAuchorRe re = new GetBindAuchorRe();
        re.isAnchorBind = real != target;
        re.anchorAccid = real.user.imId;
        return re;
    }

    static Object privateImageConfig(Call c) {
        GetPrivateImageConfigRsp re = new GetPrivateImageConfigRsp();
        re.alwaysPrompt = !c.me.isVip();
        re.stone = privatePhotoPrice;
        re.score = privatePhotoScore;
        re.promptMsg = "Unlock this private photo for <b>" + privatePhotoPrice + "</b> diamonds?";
        return re;
    }

    static Object videoStrategy(Call c) {
        UserVideoStrategyRe re = new UserVideoStrategyRe();
        re.flag = c.me.isVip();
        return re;
    }

    static Object strategyWatched(Call c) {
        c.me.strategyWatches++;
        return null;
    }

    static Object hangup(Call c) {
        endedChannels.add(c.str("channelId"));
        return null;
    }

    static Object follow(Call c) throws ApiError {
        c.me.follows.add(user(c.str("userIdHash")).user.userStringId);
        return null;
    }

    static Object unfollow(Call c) throws ApiError {
        c.me.follows.remove(user(c.str("userIdHash")).user.userStringId);
        return null;
    }

    /** type "followers" are the ones I follow, "fans" follow me, "friends" both. */
    static Object relationList(Call c) {
        String type = c.str("type");
        List<UserBean> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            boolean iFollow = c.me.follows.contains(a.user.userStringId);
            boolean followsMe = a.follows.contains(c.me.user.userStringId);
            if ("fans".equals(type) ? followsMe : "friends".equals(type) ? iFollow && followsMe : iFollow) {
                out.add(view(a, c.me));
            }
        }
        return page(out, c.num("pageNum"), c.num("pageSize"));
    }

    static Object relationCounts(Call c) {
        UserFollowRe re = new UserFollowRe();
        for (Account a : accounts.values()) {
            boolean iFollow = c.me.follows.contains(a.user.userStringId);
            boolean followsMe = a.follows.contains(c.me.user.userStringId);
            re.followedNumber += iFollow ? 1 : 0;
            re.fansNumber += followsMe ? 1 : 0;
            re.friendNumber += iFollow && followsMe ? 1 : 0;
        }
        return re;
    }

    static Object unblock(Call c) {
        c.me.blocks.remove(c.str("userStringId"));
        return null;
    }

    static Object blockList(Call c) {
        List<BlockUserInfoBeanRe> list = new ArrayList<>();
        for (String id : c.me.blocks) {
            Account a = accounts.get(id);
            if (a != null) {
                BlockUserInfoBeanRe re = new BlockUserInfoBeanRe();
                re.userStringId = id;
                re.nickname = a.user.nickname;
                re.smallIcon = a.user.smallIcon;
                list.add(re);
            }
        }
        return page(list, c.num("pageNum"), c.num("pageSize"));
    }

    static Object myInfo(Call c) {
        return view(c.me, c.me);
    }

    /** The level is the highest one whose bottom the integral reaches; the proportion is the percent to the next. */
    static Object myLevel(Call c) {
        MyLevelRe re = new MyLevelRe();
        re.levelConfig = new ArrayList<>();
        for (int i = 0; i < levelBottoms.length; i++) {
            re.levelConfig.add(new LevelTableRsp(i, levelBottoms[i]));
            if (c.me.integral >= levelBottoms[i]) {
                re.level = i;
            }
        }
        if (re.level + 1 < levelBottoms.length) {
            long from = levelBottoms[re.level];
            re.levelProportion = (int) ((c.me.integral - from) * 100 / (levelBottoms[re.level + 1] - from));
        } else {
            re.levelProportion = 100;
        }
        return re;
    }

    static Object bindList(Call c) {
        List<BindRe> list = new ArrayList<>();
        for (String name : new String[]{"facebook", "google"}) {
            BindRe re = new BindRe();
            re.name = name;
            re.bind = c.me.bindings.contains(name);
            list.add(re);
        }
        return list;
    }

    static Object bindFacebook(Call c) throws ApiError {
        String id = facebookTokens.get(c.str("accessToken"));
        if (id == null || !id.equals(c.str("facebookId"))) {
            throw new ApiError(FAILED, "facebook sign-in failed");
        }
        return bind(c.me, "facebook:" + id);
    }

    static Object bindGoogle(Call c) throws ApiError {
        String sub = googleIdTokens.get(c.str("idToken"));
        if (sub == null) {
            throw new ApiError(FAILED, "google sign-in failed");
        }
        return bind(c.me, "google:" + sub);
    }

    /** Links an outside account ("facebook:<id>", "google:<sub>") to me, unless it signs in another user. */
    static Object bind(Account me, String key) throws ApiError {
        Account owner = externalAccounts.get(key);
        if (owner != null && owner != me) {
            throw new ApiError(FAILED, "this account is linked to another user");
        }
        String name = key.substring(0, key.indexOf(':'));
        externalAccounts.entrySet().removeIf(e -> e.getValue() == me && e.getKey().startsWith(name + ":"));
        externalAccounts.put(key, me);
        me.bindings.add(name);
        return null;
    }

    static Object changePwd(Call c) throws ApiError {
        if (c.me.password == null || !c.me.password.equals(c.str("pw"))) {
            throw new ApiError(FAILED, "wrong password");
        }
        c.me.password = newPassword(c.str("newPw"));
        return null;
    }

    static Object setPwd(Call c) throws ApiError {
        if (c.me.password != null) {
            throw new ApiError(FAILED, "password already set");
        }
        c.me.password = newPassword(c.str("pw"));
        c.me.hasPw = true;
        return null;
    }

    static String newPassword(String pw) throws ApiError {
        if (pw == null || pw.length() < 6 || pw.length() > 16) {
            throw new ApiError(FAILED, "the password must have 6 to 16 characters");
        }
        return pw;
    }

    /** Newest first; page is 1-based; read 0 or 1 filters by read state; returned ones become read. */
    static Object systemMsgs(Call c) {
        String read = c.str("read");
        List<SystemMsg> matching = new ArrayList<>();
        for (SystemMsg m : c.me.systemMsgs) {
            if (read == null || m.read == "1".equals(read)) {
                matching.add(m);
            }
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (SystemMsg m : page(matching, c.num("page"), c.num("size"))) {
            m.read = true;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("content", m.content);
            data.add(item);
        }
        Map<String, Object> re = new LinkedHashMap<>();
        re.put("data", data);
        return re;
    }

    static Object systemMsgSummary(Call c) {
        TeamUnreadRe re = new TeamUnreadRe();
        if (!c.me.systemMsgs.isEmpty()) {
            SystemMsg latest = c.me.systemMsgs.get(0);
            re.title = latest.title;
            re.content = latest.content;
            re.createTime = latest.createTime;
        }
        re.unReadCount = (Integer) systemMsgUnread(c);
        return re;
    }

    static Object systemMsgUnread(Call c) {
        int n = 0;
        for (SystemMsg m : c.me.systemMsgs) {
            n += m.read ? 0 : 1;
        }
        return n;
    }

    static Object hasRated(Call c) throws ApiError {
        return c.me.ratings.containsKey(userByIm(c.str("anchorImId")).user.userStringId);
    }

    static Object rate(Call c) throws ApiError {
        c.me.ratings.put(user(c.str("anchorIdHash")).user.userStringId, (int) c.num("score"));
        c.me.ratingTags.put(user(c.str("anchorIdHash")).user.userStringId, c.list("tagIds"));
        return null;
    }

    // ---- profile ----

    /** Another user's profile as I see it; I become its latest visitor. */
    static Object userInfo(Call c) throws ApiError {
        Account a = user(c.str("userStringId"));
        if (a != c.me) {
            a.visitors.remove(c.me.user.userStringId);
            a.visitors.add(0, c.me.user.userStringId);
        }
        return view(a, c.me);
    }

    static Object otherPhotos(Call c) throws ApiError {
        Account a = user(c.str("userStringId"));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < a.photos.size(); i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("imageId", i + 1);
            photo.addProperty("imageUrl", a.photos.get(i));
            photo.addProperty("thumbUrl", a.photos.get(i));
            out.add(photo);
        }
        return page(out, c.num("pageNum"), c.num("pageSize"));
    }

    static Object otherVideos(Call c) throws ApiError {
        return page(user(c.str("userStringId")).videos, c.num("pageNum"), c.num("pageSize"));
    }

    /** The kinds of gift in counts (gift id to number), with icon, name and price of each. */
    static JsonObject giftWall(Map<Long, Integer> counts) {
        JsonArray detail = new JsonArray();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            for (GiftRe g : gifts) {
                if (g.id == e.getKey()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("giftIcon", g.image);
                    item.addProperty("giftName", g.name);
                    item.addProperty("giftNumber", e.getValue());
                    item.addProperty("giftPrice", g.price);
                    detail.add(item);
                }
            }
        }
        JsonObject wall = new JsonObject();
        wall.addProperty("giftTypeNumber", detail.size());
        wall.add("detail", detail);
        return wall;
    }

    static Object userGifts(Call c) throws ApiError {
        return giftWall(user(c.str("userStringId")).giftsReceived);
    }

    static Object myPresents(Call c) {
        JsonObject re = new JsonObject();
        re.add("received", giftWall(c.me.giftsReceived));
        re.add("sended", giftWall(c.me.giftsSent));
        return re;
    }

    /** The average of the ratings the user got, and how often each tag was given. */
    static Object userScore(Call c) throws ApiError {
        String id = user(c.str("userStringId")).user.userStringId;
        int sum = 0;
        int count = 0;
        Map<String, Integer> tagCounts = new LinkedHashMap<>();
        for (Account a : accounts.values()) {
            Integer score = a.ratings.get(id);
            if (score != null) {
                sum += score;
                count++;
            }
            List<String> tags = a.ratingTags.get(id);
            if (tags != null) {
                for (String tag : tags) {
                    tagCounts.merge(tag, 1, Integer::sum);
                }
            }
        }
        JsonArray tags = new JsonArray();
        for (RateTagBean t : rateTags) {
            Integer num = tagCounts.get(String.valueOf(t.id));
            if (num != null) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", t.id);
                tag.addProperty("name", t.name);
                tag.addProperty("num", num);
                tags.add(tag);
            }
        }
        JsonObject re = new JsonObject();
        re.addProperty("floatScore", count == 0 ? 0 : (double) sum / count);
        re.addProperty("score", count == 0 ? 0 : Math.round((float) sum / count));
        re.add("tags", tags);
        return re;
    }

    /** The user's prices of the call types, or of the one type asked for. */
    static Object callPrice(Call c) throws ApiError {
        String type = c.str("type");
        List<CallPrice> out = new ArrayList<>();
        for (CallPrice p : user(c.str("stringId")).user.priceItems) {
            if (type == null || type.isEmpty() || type.equals(p.type)) {
                out.add(p);
            }
        }
        return out;
    }

    static Object block(Call c) throws ApiError {
        String id = user(c.str("userStringId")).user.userStringId;
        c.me.blocks.add(id);
        c.me.follows.remove(id);
        return null;
    }

    static Object visitors(Call c) {
        List<UserBean> out = new ArrayList<>();
        for (String id : c.me.visitors) {
            Account a = accounts.get(id);
            if (a != null && !c.me.blocks.contains(id)) {
                out.add(view(a, c.me));
            }
        }
        return page(out, c.num("pageNum"), c.num("pageSize"));
    }

    static Object myImages(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < c.me.photos.size(); i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("imageId", String.valueOf(i + 1));
            photo.addProperty("imageUrl", c.me.photos.get(i));
            photo.addProperty("thumbUrl", c.me.photos.get(i));
            out.add(photo);
        }
        return page(out, c.num("pageNum"), c.num("pageSize"));
    }

    static Object report(Call c) throws ApiError {
        user(c.str("userStringId"));
        JsonObject r = c.body.deepCopy();
        r.addProperty("reporter", c.me.user.userStringId);
        if (c.file != null) {
            r.addProperty("file", storeFile(c));
        }
        reports.add(r);
        return null;
    }

    /** Matches the first online, not busy user that is not me and not blocked by me. */
    static Object match(Call c) throws ApiError {
        for (Account a : accounts.values()) {
            if (a != c.me && a.user.online && !a.user.busy && !c.me.blocks.contains(a.user.userStringId)) {
                return GSON.fromJson(GSON.toJson(a.user), ClientMatchRe.class);
            }
        }
        throw new ApiError(FAILED, "no match");
    }

    static Object hiWords(Call c) {
        RtcMatchInfoResponse re = new RtcMatchInfoResponse();
        re.hiWords = new ArrayList<>(hiWords);
        return re;
    }

    static Object allowCall(Call c) throws ApiError {
        Account real = realTarget(userByIm(c.str("targetImId")));
        AllowCallRe re = new AllowCallRe();
        re.member = c.me.isVip();
        re.enough = c.me.diamonds >= real.price(c.str("type"));
        re.allowCall = re.member && re.enough;
        re.isAnchorBind = !real.user.imId.equals(c.str("targetImId"));
        re.anchorAccid = real.user.imId;
        re.anchorId = real.user.userId;
        return re;
    }

    static Object diamondEnough(Call c) throws ApiError {
        DiamondEnoughRe re = new DiamondEnoughRe();
        int cost = c.bool("match") ? matchPrice : user(c.str("stringId")).price(c.str("type"));
        re.enough = c.me.diamonds >= cost;
        return re;
    }

    /** One minute of a call: a VIP pays the callee's price, a match call the match price. */
    static Object consumeDiamond(Call c) throws ApiError {
        boolean match = c.bool("match");
        if (!match && !c.me.isVip()) {
            throw new ApiError(VIP_EXPIRED, "vip expired");
        }
        Account target = c.str("targetImId") != null ? userByIm(c.str("targetImId")) : null;
        if (target == null) {
            for (Account a : accounts.values()) {
                if (a.user.userId == c.num("targetUserId")) {
                    target = a;
                }
            }
        }
        if (target == null) {
            throw new ApiError(FAILED, "user not found");
        }
        int cost = match ? matchPrice : target.price(c.str("type"));
        spend(c.me, cost);
        target.integral += cost;
        return null;
    }

    static Object diamonds(Call c) {
        DiamondRe re = new DiamondRe();
        re.stone = c.me.diamonds;
        return re;
    }

    static Object giftList(Call c) {
        return gifts;
    }

    static Object sendGift(Call c) throws ApiError {
        Account to = user(c.str("anchorStringId"));
        GiftRe gift = null;
        for (GiftRe g : gifts) {
            if (g.id == c.num("giftId")) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new ApiError(FAILED, "gift not found");
        }
        spend(c.me, gift.price);
        to.integral += gift.price;
        to.giftsReceived.merge(gift.id, 1, Integer::sum);
        c.me.giftsSent.merge(gift.id, 1, Integer::sum);
        SendGiftRe re = new SendGiftRe();
        re.giftId = gift.id;
        re.diamond = gift.price;
        re.integral = gift.price;
        re.iconUrl = gift.image;
        re.userGiftName = re.anchorGiftName = gift.name;
        GiftText t = giftTexts.getOrDefault(gift.id, new GiftText());
        re.userGiftDesc = t.userDesc;
        re.anchorGiftDesc = t.anchorDesc;
        re.dynamicEffects = t.effects;
        return re;
    }

    static Object unlockPhoto(Call c) throws ApiError {
        long id = c.num("privatePhotoId");
        String url = privatePhotos.get(id);
        if (url == null) {
            throw new ApiError(FAILED, "photo not found");
        }
        ConsumeStoneByPrivatePhotoRsp re = new ConsumeStoneByPrivatePhotoRsp();
        re.privatePhotoUrl = url;
        if (!c.me.unlockedPhotos.contains(id)) {
            spend(c.me, privatePhotoPrice);
            c.me.unlockedPhotos.add(id);
            userByIm(c.str("targetImId")).integral += privatePhotoScore;
            re.consumedStone = privatePhotoPrice;
            re.increasedScore = privatePhotoScore;
        }
        return re;
    }

    /** Each check of a free user's message uses one of freeMessages; VIPs always send. */
    static Object freeMsg(Call c) {
        FreeMsgNumRe re = new FreeMsgNumRe();
        boolean send = c.me.isVip() || c.me.freeMsgLeft > 0;
        if (send && !c.me.isVip()) {
            c.me.freeMsgLeft--;
        }
        re.isSend = send ? "1" : "0";
        re.talkNumber = c.me.freeMsgLeft;
        re.isRecharged = c.me.recharged ? "1" : "0";
        return re;
    }

    /** The stand-in has no translation engine: the text comes back as it was sent. */
    static Object translate(Call c) {
        Map<String, Object> re = new LinkedHashMap<>();
        re.put("text", c.str("q"));
        return re;
    }

    static Object canSendMsg(Call c) {

        GetIsSendMsgRsp re = new GetIsSendMsgRsp();
        re.canOpenChatPage = c.me.isVip() || c.me.freeMsgLeft > 0;
        re.talkNumber = c.me.freeMsgLeft;
        return re;
    }

    static Object goodsList(Call c) {
        GoodReV2 re = new GoodReV2();
        re.goodsDetailList = new ArrayList<>();
        for (GoodsRe g : goods) {
            if (g.goodsType == c.num("type")) {
                re.goodsDetailList.add(g);
            }
        }
        return re;
    }

    static Object vipBannerList(Call c) {
        List<VipBannerRe> out = new ArrayList<>();
        for (String chart : vipBanners) {
            VipBannerRe re = new VipBannerRe();
            re.chart = chart;
            out.add(re);
        }
        return out;
    }

    static Object backIntercept(Call c) throws ApiError {
        BackInterceptRe re = new BackInterceptRe();
        re.retainingWords = retainingWords.get((int) c.num("goodsType"));
        if (re.retainingWords == null) {
            throw new ApiError(FAILED, "no retention offer");
        }
        return re;
    }

    /** A new unpaid order of my goods of the call, kept with its pay type. */
    static Order newOrder(Call c, GoodsRe g, long payType) throws ApiError {
        if (g == null) {
            throw new ApiError(FAILED, "goods not found");
        }
        Order o = new Order();
        o.orderId = String.valueOf(nextOrderId++);
        o.userStringId = c.me.user.userStringId;
        o.goodsId = g.id;
        o.payType = payType;
        orders.put(o.orderId, o);
        return o;
    }

    /** An unpaid order; it is paid through payOrder, as the payment page would. */
    static Object createOrder(Call c) throws ApiError {
        GoodsRe g = findGoods(c.str("goodsId"));
        Order o = newOrder(c, g, c.num("payType"));
        CreateOrderV2Re re = new CreateOrderV2Re();
        re.orderId = o.orderId;
        re.amount = g.dollar;
        re.paymentUrl = baseUrl + "/pay/" + o.orderId;
        return re;
    }

    /** An unpaid order for Google Play: its id goes into the purchase flow, the goods are credited on verification. */
    static Object createGoogleOrder(Call c) throws ApiError {
        GoodsRe g = findGoods(c.str("goodsId"));
        long googlePay = 0;
        for (PayListRe p : payTypes) {
            if (PayListRe.GOOGLE_TYPE.equalsIgnoreCase(p.type)) {
                googlePay = p.id;
            }
        }
        Order o = newOrder(c, g, googlePay);
        CreateOrderRe re = new CreateOrderRe();
        re.orderId = o.orderId;
        re.goodsId = g.id;
        re.payType = c.str("payType");
        re.dollar = g.dollar;
        return re;
    }

    /** Credits the goods only for a purchase token a test has made valid, and only once. */
    static Object verifyGooglePay(Call c) {
        String token = c.str("purchaseToken");
        GoodsRe g = findGoods(c.str("goodsId"));
        GoogleRe re = new GoogleRe();
        re.googleGoodsId = c.str("goodsId");
        re.result = 0;
        if (g != null && validPurchaseTokens.contains(token) && usedPurchaseTokens.add(token)) {
            credit(c.me, g);
            re.result = 1;
            re.goodsType = g.goodsType;
            re.dollar = g.dollar;
            re.amount = g.number == null ? 0 : Integer.parseInt(g.number);
        }
        re.balance = c.me.diamonds;
        return re;
    }

    // ---- main tabs ----

    /** Users I can see in lists: not me and not blocked by me, online ones first. */
    static List<Account> others(Call c) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a != c.me && !c.me.blocks.contains(a.user.userStringId)) {
                out.add(a);
            }
        }
        out.sort((x, y) -> Boolean.compare(y.user.online, x.user.online));
        return out;
    }

    static List<UserBean> views(List<Account> list, Call c, long max) {
        List<UserBean> out = new ArrayList<>();
        for (Account a : list) {
            if (out.size() < max) {
                out.add(view(a, c.me));
            }
        }
        return out;
    }

    /** The countries of the other users, each once. */
    static Object countries(Call c) {
        Map<String, CountryRe> out = new LinkedHashMap<>();
        for (Account a : others(c)) {
            String country = a.user.country;
            if (country != null && !country.isEmpty() && !out.containsKey(country)) {
                CountryRe re = new CountryRe();
                re.value = re.label = country;
                re.nationalFlagUrl = a.user.nationalFlagUrl;
                out.put(country, re);
            }
        }
        return new ArrayList<>(out.values());
    }

    /** A page of the other users of a country ("" for all). */
    static Object popular(Call c) {
        String country = c.str("country");
        List<Account> list = new ArrayList<>();
        for (Account a : others(c)) {
            if (country == null || country.isEmpty() || country.equals(a.user.country)) {
                list.add(a);
            }
        }
        return page(views(list, c, Long.MAX_VALUE), c.num("pageNum"), c.num("pageSize"));
    }

    /** Online users I have not greeted; the batch greeting opens once a day. */
    static Object hotBanner(Call c) {
        List<Account> list = new ArrayList<>();
        for (Account a : others(c)) {
            if (a.user.online && !c.me.hellos.contains(a.user.userStringId)) {
                list.add(a);
            }
        }
        GetRandomUser4Banner re = new GetRandomUser4Banner();
        re.users = views(list, c, 6);
        long next = c.me.lastBatchHi + 24L * 3600 * 1000;
        re.allowBatchHi = next <= System.currentTimeMillis();
        re.nextBatchHiCountDown = Math.max(0, next - System.currentTimeMillis());
        return re;
    }

    static Object matchList(Call c) {
        List<ClientMatchRe> out = new ArrayList<>();
        for (Account a : others(c)) {
            if (a.user.online && out.size() < c.num("size")) {
                out.add(GSON.fromJson(GSON.toJson(a.user), ClientMatchRe.class));
            }
        }
        return out;
    }

    /** Given once, to a new account, with the users online now; then an error says there is none. */
    static Object registerGuide(Call c) throws ApiError {
        if (c.me.guided) {
            throw new ApiError(FAILED, "no guide");
        }
        c.me.guided = true;
        List<Account> online = new ArrayList<>();
        for (Account a : others(c)) {
            if (a.user.online) {
                online.add(a);
            }
        }
        RegisterGuideRe re = new RegisterGuideRe();
        re.title = registerGuideTitle;
        re.content = registerGuideContent;
        re.users = views(online, c, 6);
        return re;
    }

    /** On leaving: an online user I have not greeted yet, if there is one. */
    static Object retention(Call c) {
        BlissRetentionRsp re = new BlissRetentionRsp();
        int online = 0;
        for (Account a : others(c)) {
            if (a.user.online) {
                online++;
                if (re.userDetail == null && !c.me.hellos.contains(a.user.userStringId)) {
                    re.userDetail = view(a, c.me);
                }
            }
        }
        re.retentionText = online + " people are online now";
        return re;
    }

    static Object transactionReminder(Call c) {
        TransactionReminderRsp re = new TransactionReminderRsp();
        re.showFlag = !c.me.warned;
        re.tradeWarningWords = tradeWarningWords;
        re.showTime = System.currentTimeMillis();
        c.me.warned = true;
        return re;
    }

    static Object openMatch(Call c) {
        OpenMatchRe re = new OpenMatchRe();
        re.status = matchOpen;
        re.videoPrice = matchPrice;
        return re;
    }

    /** The other users' videos I have not disliked, a page at a time. */
    static Object videoList(Call c) {
        List<VideoBean> out = new ArrayList<>();
        for (Account a : others(c)) {
            for (OtherVideoRe v : a.videos) {
                if (!c.me.dislikedVideos.contains(v.videoId)) {
                    VideoBean bean = new VideoBean();
                    bean.videoId = (int) v.videoId;
                    bean.videoUrl = v.videoUrl;
                    bean.coverUrl = v.coverUrl;
                    bean.desc = v.desc;
                    bean.user = view(a, c.me);
                    out.add(bean);
                }
            }
        }
        return page(out, c.num("pageNum"), c.num("pageSize"));
    }

    static Object dislikeVideo(Call c) {
        c.me.dislikedVideos.add(c.num("videoId"));
        return null;
    }

    /** A report from the video feed blocks the user. */
    static Object reportUser(Call c) throws ApiError {
        Account a = user(c.str("userStringId"));
        JsonObject report = c.body.deepCopy();
        report.addProperty("reporter", c.me.user.userStringId);
        reports.add(report);
        c.me.blocks.add(a.user.userStringId);
        return null;
    }

    /** The VIP goods on offer, for a user who is not VIP. */
    static Object msgVipBanner(Call c) {
        List<MsgVipBannerRe> out = new ArrayList<>();
        for (GoodsRe g : goods) {
            if (g.goodsType == 2) {
                MsgVipBannerRe re = new MsgVipBannerRe();
                re.type = String.valueOf(c.num("type"));
                re.word = g.name + " " + g.currencyType + g.price;
                re.desc = g.name;
                re.chart = vipBanners.isEmpty() ? null : vipBanners.get(out.size() % vipBanners.size());
                out.add(re);
            }
        }
        return out;
    }

    static Object vipStatus(Call c) {
        GetVipRe re = new GetVipRe();
        re.isMember = c.me.isVip();
        re.outTime = c.me.vipUntil;
        return re;
    }

    static Object onlineUsers(Call c) {
        List<Account> online = new ArrayList<>();
        for (Account a : others(c)) {
            if (a.user.online) {
                online.add(a);
            }
        }
        return views(online, c, c.num("size"));
    }
}
