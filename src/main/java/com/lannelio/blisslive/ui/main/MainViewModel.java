package com.lannelio.blisslive.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.request.MatchingAnchorsReq;
import com.lannelio.woodata.entities.request.OpenMatchRq;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.entities.response.OpenMatchRe;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;

import java.util.List;

import app.analytics.Analytics;
import app.match.MatchViewModel;
import app.match.OpenMatchFlagCallback;
import app.match.OpenMatchStatusCallback;
import app.net.HttpRequests;
import viewmodel.BaseViewModel;

/**
 * State of the main screen: the quick-match carousel, the account-binding prompt, the register
 * guide, the retention offer shown on exit and the transaction reminder. The callbacks of this
 * package publish into the fields below.
 */
public class MainViewModel extends BaseViewModel {
    /**
     * The tree does not hold the encoded paths of these requests; the API stand-in answers them
     * under these names.
     */
    public static final String MATCH_LIST_PATH = "/main/matchList";
    public static final String BIND_PROMPT_PATH = "/main/bindPrompt";
    public static final String REGISTER_GUIDE_PATH = "/main/registerGuide";
    public static final String RETENTION_PATH = "/main/retention";
    public static final String TRANSACTION_REMINDER_PATH = "/main/transactionReminder";
    public static final String OPEN_MATCH_PATH = "/match/open";
    /**
     * Open-match types: whether the match tab is shown, and whether the quick-match button works.
     */
    public static final String MATCH_TAB = "tab";
    public static final String QUICK_MATCH = "quick";

    public MutableLiveData<List> listLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> listErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> booleanData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> booleanError = new MutableLiveData<>();
    public MutableLiveData<RegisterGuideRe> registerGuideData = new MutableLiveData<>();
    public MutableLiveData<BlissRetentionRsp> retentionData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> retentionError = new MutableLiveData<>();
    public MutableLiveData<TransactionReminderRsp> transactionReminderLiveData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * Users shown in the quick-match carousel.
     */
    public void loadMatchList() {
        // Each call sends a new request built with MatchingAnchorsReq(5); MainListCallback
        // receives the answer and publishes it.
        HttpRequests.requestList(MATCH_LIST_PATH, new MatchingAnchorsReq(5), ClientMatchRe.class, new MainListCallback(this));
    }

    /**
     * Asks whether the user should be prompted to link an account; the answer goes to booleanData.
     */
    public void checkBindPrompt() {
        // The body is an empty Object, so these requests carry no fields of their own. The answer
        // is decoded as Boolean and goes to BooleanResponseListener.
        HttpRequests.requestSimple(BIND_PROMPT_PATH, new Object(), Boolean.class, new BooleanResponseListener(this));
    }

    public void loadRegisterGuide() {
        // The answer is decoded as RegisterGuideRe and goes to RegisterGuideResponseListener.
        HttpRequests.requestSimple(REGISTER_GUIDE_PATH, new Object(), RegisterGuideRe.class, new RegisterGuideResponseListener(this));
    }

    public void loadRetention() {
        // The answer is decoded as BlissRetentionRsp and goes to RetentionResponseListener.
        HttpRequests.requestSimple(RETENTION_PATH, new Object(), BlissRetentionRsp.class, new RetentionResponseListener(this));
    }

    public void loadTransactionReminder() {
        // The answer is decoded as TransactionReminderRsp and goes to TransactionReminderCallback.
        HttpRequests.requestSimple(TRANSACTION_REMINDER_PATH, new Object(), TransactionReminderRsp.class, new TransactionReminderCallback(this));
    }

    /**
     * Fills the shared match state: openStatus (match tab) and openFlag (quick match).
     */
    public void loadMatchStatus() {
        // This single MatchViewModel instance is shared, so both answers land where any other
        // screen observing it can see them.
        MatchViewModel matchViewModel = MatchViewModel.MatchViewModelHolder.INSTANCE;
        // Two requests go to the same path and differ only in their type. Nothing here orders the
        // answers, so each callback fills only its own field, and either may arrive first.
        HttpRequests.requestSimple(OPEN_MATCH_PATH, new OpenMatchRq(Analytics.getAppName(), MATCH_TAB), OpenMatchRe.class, new OpenMatchStatusCallback(matchViewModel));
        HttpRequests.requestSimple(OPEN_MATCH_PATH, new OpenMatchRq(Analytics.getAppName(), QUICK_MATCH), OpenMatchRe.class, new OpenMatchFlagCallback(matchViewModel));
    }
}
