/*
 * Drives the bottom input area of a one-to-one chat screen: text entry, hold-to-record voice
 * clips, a paged actions panel, an emoji picker, a gift panel and audio or video call buttons. The
 * constructor binds the inflated actions layout, wires one shared click listener to every button,
 * attaches touch, focus and text listeners to the input field and record button, and starts a
 * server check that decides whether the blocking bar or the content layout is shown. Panels open
 * through runnables posted with a delay on a main-thread handler, and each hide method removes its
 * matching runnable first so a pending show cannot reopen a panel that was just closed. As the
 * audio record callback it shows and resets the recording overlay and timer, and it sends finished
 * clips through the session proxy.
 */
package app.chat.input;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.GetCanSendMsgReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.GetIsSendMsgRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.analytics.Analytics;
import stats.CallManager;
import emoji.EmojiListener;
import app.chat.data.ChatStatListener;
import app.chat.data.AppLogger;
import app.chat.data.SendMsgCallback;
import app.chat.databinding.GiftLayoutBinding;
import app.chat.databinding.MessageFragmentBinding;
import app.chat.dialog.ConfirmPopup;
import app.chat.session.SessionContext;
import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;
import app.log.ToastUtil;
import app.net.ApiService;
import app.net.HttpRequests;
import com.tbruyelle.rxpermissions2.RxPermissions;
import state.ChattingState;
import com.lannelio.woochat.databinding.TextLayoutBinding;
import util.ViewFinder;
import app.viewbinding.WooImMsgActionsLayoutBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessageInputPanel implements EmojiListener, IAudioRecordCallback {

    public SessionContext session;
    public final MessageFragmentBinding binding;
    public UserBean user;
    public Handler handler;
    /**
     * Set true in onRecordStart and false in stopRecording; onRecordFail only shows its toast
     * while this is true.
     */
    public boolean recording = false;
    public boolean sendEnabled = false;
    /**
     * When false, onRecordStart returns right after setting recording, so the record button,
     * cancel tip and timer overlay are left untouched.
     */
    public boolean voiceEnabled = false;
    public final List<BaseAction> pickers;
    public long lastTimestamp;
    /**
     * Cleared by hideKeyboard; when showKeyboardRunnable finds it false it moves the caret to the
     * end of the text and sets it back to true.
     */
    public boolean selectionNeeded = true;
    public RxPermissions rxPermissions;
    /**
     * Guards the one-time creation of the actions pager adapter and page dots on the first open of
     * the actions panel.
     */
    public boolean actionsInitialized = false;

    /**
     * True shows the cancel wording over the highlighted cancel background; false restores the
     * normal tip, and background resource 0 removes the background.
     */
    public final void setCancelTip(boolean cancel) {
        if (cancel) {
            binding.cancelTip.setText(R.string.recording_cancel_tip);
            binding.cancelArea.setBackgroundResource(R.drawable.woo_im_cancel_record);
        } else {
            binding.cancelTip.setText(R.string.recording_cancel);
            binding.cancelArea.setBackgroundResource(0);
        }
    }

    public RelativeLayout blockedBar;
    public GiftPanel giftPanel;
    public boolean giftEntryVisible = true;

    /**
     * Requires session.activity to be a P2PMessageActivity, since the chat partner is read from it
     * by cast; any other activity throws ClassCastException here.
     */
    public MessageInputPanel(SessionContext session, MessageFragmentBinding binding, List<BaseAction> actions) {
        this.session = session;
        this.binding = binding;
        this.pickers = actions;
        // Every delayed show and hide runnable is posted to this main-looper handler, so panel
        // changes run on the UI thread and can be cancelled by identity.
        this.handler = new Handler(Looper.getMainLooper());
        giftEntryVisible = true;
        rxPermissions = new RxPermissions(session.activity);
        FragmentActivity activity = this.session.activity;
        user = ((P2PMessageActivity) activity).partner;
        ViewGroup actionsContainer = (LinearLayout) binding.bottom.actionsContainer;
        // Inflated without attaching to the container and then added explicitly, so the returned
        // view is the layout root rather than the container.
        View actionsLayout = LayoutInflater.from(activity).inflate(R.layout.woo_im_msg_actions_layout, actionsContainer, false);
        actionsContainer.addView(actionsLayout);

        // Bind the inflated actions layout; a missing child view is reported by its resource name
        int missingId = R.id.actions_indicator;
        // missingId always holds the ID of the lookup currently being tried, so the exception
        // below names whichever required view was not found.
        LinearLayout dotsContainer = (LinearLayout) ViewFinder.findChildViewById(missingId, actionsLayout);
        LinearLayout text = null;
        ViewPager actionsPager = null;
        // The pager is only searched when the indicator exists; if the indicator is missing,
        // actionsPager stays null and missingId still names the indicator.
        if (dotsContainer != null) {
            text = (LinearLayout) actionsLayout;
            missingId = R.id.viewPager;
            actionsPager = (ViewPager) ViewFinder.findChildViewById(missingId, actionsLayout);
        }
        if (actionsPager == null) {
            String resourceName = actionsLayout.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root fills both the root and the panel slots of the binding, so
        // actionsBinding.actionsPanel is the whole inflated layout.
        actionsBinding = new WooImMsgActionsLayoutBinding(text, dotsContainer, text, actionsPager);

        blockedBar = (RelativeLayout) ((TextLayoutBinding) binding.bottom.textLayout).blockedBar;
        ((TextLayoutBinding) binding.bottom.textLayout).textToggle.setVisibility(View.GONE);
        ((TextLayoutBinding) binding.bottom.textLayout).voiceToggle.setVisibility(View.VISIBLE);

        // giftEntryVisible is set to true a few lines above, so the visible branch is the one
        // taken here.
        if (giftEntryVisible) {
            ((FrameLayout) ((TextLayoutBinding) binding.bottom.textLayout).giftEntry).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) ((TextLayoutBinding) binding.bottom.textLayout).giftEntry).setVisibility(View.GONE);
        }

        // The VIP check is registered under this panel's toString(), the same key style
        // checkCanSendMessage uses for its callbacks.
        AppLogger.InstanceHolder.instance.checkVip(this.toString(), new UploadProgressListener(this));

        // Needs user to be set, which is why it runs after the partner has been read from the
        // activity.
        checkCanSendMessage();
        // A single listener shared by every button; it picks the action by comparing the clicked
        // view against each bound view by identity.
        View.OnClickListener mClickListener = view -> {
            if (view == ((TextLayoutBinding) binding.bottom.textLayout).textToggle) {
                showTextInput(this);
            }
            else if (view == ((TextLayoutBinding) binding.bottom.textLayout).sendButton) {
                // Sends the raw field text, including any whitespace that updateSendButton strips
                // only for its emptiness test.
                String text1 = ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).getText().toString();
                IMMessage textMessage = MessageBuilder
                        .createTextMessage(this.session.sessionId,
                                this.session.sessionType,
                                text1
                        );
                this.session.proxy.reSendMessage(textMessage);

                // Passing true empties the field and then refreshes the send button, which goes
                // back to its disabled look.
                clearInputText(true);

            }
            else if (view == ((TextLayoutBinding) binding.bottom.textLayout).voiceToggle) {
                ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).setVisibility(View.GONE);
                ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setVisibility(View.VISIBLE);
                ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setVisibility(View.GONE);
                // Switching to voice mode closes the keyboard and both panels and keeps the input
                // row visible so the record button can be seen.
                hideKeyboard();
                hideEmojiPanel();
                hideActionsPanel();
                binding.inputRow.setVisibility(View.VISIBLE);
                ((TextLayoutBinding) binding.bottom.textLayout).voiceToggle.setVisibility(View.GONE);
                ((TextLayoutBinding) binding.bottom.textLayout).textToggle.setVisibility(View.VISIBLE);

            }
            else if (view == ((TextLayoutBinding) binding.bottom.textLayout).actionsButton) {
                // Acts as a toggle: any visibility other than GONE counts as open and closes the
                // panel; otherwise the input row is hidden and the panel opens.
                if (actionsBinding.actionsPanel != null && actionsBinding.actionsPanel.getVisibility() != View.GONE) {
                    hideActionsPanel();
                } else {
                    binding.inputRow.setVisibility(View.GONE);
                    // The adapter is built lazily on the first open; its page count sizes the dot
                    // row, and the dots start on page 0.
                    if (!actionsInitialized) {
                        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter(actionsBinding.actionsPager, this.pickers, new ListenerHolder(this));
                        actionsBinding.actionsPager.setAdapter(pagerAdapter);
                        LinearLayout dotsContainer1 = actionsBinding.dotsContainer;
                        int pageCount = pagerAdapter.pageCount;
                        actionsBinding.actionsPager.setOnPageChangeListener(new PageDotsListener(dotsContainer1, pageCount));
                        PageIndicator.updateDots(dotsContainer1, pageCount, 0);
                        actionsInitialized = true;
                    }
                    hideEmojiPanel();
                    hideKeyboard();
                    hideGiftPanel();
                    // The panel appears 200 ms later rather than at once; hideActionsPanel removes
                    // this runnable, so closing within that window cancels the show.
                    handler.postDelayed(showActionsRunnable, 200L);
                    this.session.proxy.scrollToLatest();
                }
            }
            else if (view == binding.audioCallButton) {
                // fromPush is false here, so a non-member result records the call-type page source
                // rather than the push one.
                startCall(CallType.AUDIO, false);
            }
            else if (view == binding.videoCallButton) {
                startCall(CallType.VIDEO, false);
            }
            else if (view == binding.giftButton) {
                toggleGiftPanel(this);
            }
            else if (view == binding.bottom.vipButton) {
                // The analytics page source is set before the VIP screen is opened by its intent
                // action, so that screen sees this source.
                Analytics.Holder.instance.pageSource = "chat_text_blocking_bar";
                Intent intent = new Intent("com.lannelio.blisslive.vip");
                this.session.activity.startActivity(intent);
            }
        };
        ((TextLayoutBinding) binding.bottom.textLayout).textToggle.setOnClickListener(mClickListener);
        ((TextLayoutBinding) binding.bottom.textLayout).voiceToggle.setOnClickListener(mClickListener);
        ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setOnClickListener(mClickListener);
        ((TextLayoutBinding) binding.bottom.textLayout).actionsButton.setOnClickListener(mClickListener);
        // The call, gift and VIP buttons sit on the outer binding rather than the text layout, but
        // share the same listener.
        binding.audioCallButton.setOnClickListener(mClickListener);
        binding.videoCallButton.setOnClickListener(mClickListener);
        binding.giftButton.setOnClickListener(mClickListener);
        binding.bottom.vipButton.setOnClickListener(mClickListener);
        ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).setOnTouchListener(new HideKeyboardTouchListener(this));
        ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).setOnFocusChangeListener(new InputFocusListener(this));

        // The text watcher below is attached after the input type, touch and focus listeners are
        // set.
        EditText editTextMessage = (EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField;

        editTextMessage.addTextChangedListener(new InputLimitWatcher(this));

        ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setOnTouchListener(new RecordTouchListener(this));
        // Passing false keeps the field text and only sets the starting send-button state, which
        // is disabled because the field has no focus yet.
        clearInputText(false);
        // Each action learns its position in the list and the session it acts on, before the
        // adapter later pages through them.
        for (int i = 0; i < pickers.size(); i++) {
            pickers.get(i).setIndex(i);
            pickers.get(i).setContainer(this.session);
        }
        // The gift panel is created last; hideGiftPanel and showGiftRunnable dereference it, and
        // they are reached only from the listeners set above, which fire after construction.
        giftPanel = new GiftPanel(user, ((GiftLayoutBinding) this.binding.bottom.giftLayout), this.session.proxy, this.session.activity, 1);
    }

    /**
     * Closes the emoji, actions and gift panels, shows the text field and send button in place of
     * the record button, swaps the toggles, and then opens the keyboard.
     */
    public static void showTextInput(MessageInputPanel panel) {
        panel.hideEmojiPanel();
        panel.hideActionsPanel();
        panel.hideGiftPanel();
        panel.binding.inputRow.setVisibility(View.VISIBLE);
        ((Button) ((TextLayoutBinding) panel.binding.bottom.textLayout).recordButton).setVisibility(View.GONE);
        ((EditText) ((TextLayoutBinding) panel.binding.bottom.textLayout).inputField).setVisibility(View.VISIBLE);
        ((TextLayoutBinding) panel.binding.bottom.textLayout).textToggle.setVisibility(View.GONE);
        ((TextLayoutBinding) panel.binding.bottom.textLayout).voiceToggle.setVisibility(View.VISIBLE);
        ((TextLayoutBinding) panel.binding.bottom.textLayout).sendButton.setVisibility(View.VISIBLE);
        ((RelativeLayout) ((TextLayoutBinding) panel.binding.bottom.textLayout).blockedBar).setVisibility(View.VISIBLE);
        // The keyboard opens 200 ms later; hideKeyboard removes this runnable, so a quick hide
        // cancels it.
        panel.handler.postDelayed(panel.showKeyboardRunnable, 200L);
    }

    /**
     * Works as a toggle: an open gift panel is hidden; otherwise the keyboard and actions panel
     * close, the row shows the text field, and the gift panel appears after 200 ms.
     */
    public static void toggleGiftPanel(MessageInputPanel panel) {
        GiftLayoutBinding giftLayout = (GiftLayoutBinding) panel.binding.bottom.giftLayout;
        // Any visibility other than GONE counts as open; a null gift layout falls through to the
        // opening branch.
        if (giftLayout != null && ((LinearLayout) giftLayout.rootView).getVisibility() != View.GONE) {
            panel.hideGiftPanel();
        } else {
            panel.hideKeyboard();
            panel.hideActionsPanel();
            // Restores the text field and hides the record button, so the row is not left in
            // recording mode under the gift panel.
            panel.switchToVoiceMode();
            panel.handler.postDelayed(panel.showGiftRunnable, 200L);
            panel.session.proxy.scrollToLatest();
        }
    }

    /**
     * Assigned once in the constructor from the inflated actions layout and read by every
     * actions-panel method.
     */
    public WooImMsgActionsLayoutBinding actionsBinding;

    /**
     * Created lazily by postHidePanels and reused, so every later post schedules the same
     * instance.
     */
    public Runnable hidePanelsRunnable;

    /**
     * Returns true only if the emoji picker or the actions panel was VISIBLE at call time; gift
     * and keyboard state do not affect the result, though all four are hidden.
     */
    public final boolean dismissPanels(boolean immediately) {
        boolean dismissed = false;
        if ((binding.bottom.emojiPicker != null && ((EmojiUnicodePickerView) binding.bottom.emojiPicker).getVisibility() == View.VISIBLE) || (actionsBinding.actionsPanel != null && actionsBinding.actionsPanel.getVisibility() == View.VISIBLE))
        {

        dismissed = true;
        }
        // Hiding is posted rather than done at once, so the returned value describes the state
        // before anything is hidden.
        postHidePanels(immediately);
        return dismissed;
    }

    /**
     * Posted with a 200 ms delay when the actions panel opens and removed by hideActionsPanel.
     */
    public final Runnable showActionsRunnable = new Runnable() {
        @Override
        public void run() {
            ((LinearLayout) actionsBinding.actionsPanel).setVisibility(View.VISIBLE);
        }
    };

    /**
     * Brings the input row back, which opening the actions panel had hidden, and cancels any
     * pending show before hiding the panel.
     */
    public final void hideActionsPanel() {
        binding.inputRow.setVisibility(View.VISIBLE);
        handler.removeCallbacks(showActionsRunnable);
        if (actionsBinding.actionsPanel != null) {
        actionsBinding.actionsPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Posted with a 200 ms delay by toggleGiftPanel and removed by hideGiftPanel.
     */
    public final Runnable showGiftRunnable = new Runnable() {
        @Override
        public void run() {
            giftPanel.binding.rootView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Schedules hiding of the keyboard and all three panels, either at once or after the platform
     * double-tap timeout when immediately is false.
     */
    public final void postHidePanels(boolean immediately) {
        if (hidePanelsRunnable == null) {
            hidePanelsRunnable = new Runnable() {
                @Override
                public void run() {

                        hideKeyboard();
                        hideActionsPanel();
                        hideEmojiPanel();
                        hideGiftPanel();
                }
            };
        }
        // With immediately false, the hide waits ViewConfiguration's double-tap timeout; true
        // posts it with no delay for the next handler pass.
        long delay = immediately ? 0L : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hidePanelsRunnable, delay);
    }

    /**
     * Strips every space, newline, tab and carriage return to test for content. For example, " \n"
     * becomes "" and the button shows disabled, while "a b" becomes "ab" and enables it if the
     * field has focus. The send button stays visible in both cases; only its alpha and
     * clickability change.
     */
    public final void updateSendButton(EditText editText) {
        String input = editText.getText().toString();
        if (input == null)
        {
            input = null;
        } else
        {

        StringBuilder sb = new StringBuilder(input);
        // Runs from the end so that deleting a character does not shift the indices still to be
        // visited.
        for (int i = sb.length() - 1; i >= 0; --i) {
            char c = sb.charAt(i);
            if (' ' == c || '\n' == c || '\t' == c || '\r' == c) {
                sb.deleteCharAt(i);
            }
        }
        input = sb.toString();

        }
        // A field without focus also gives the disabled look (alpha 0.3, not clickable), even when
        // it holds text.
        if (TextUtils.isEmpty(input) || !editText.hasFocus()) {
            ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setClickable(false);
            ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setVisibility(View.VISIBLE);
            ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setAlpha(0.3f);
            ((TextLayoutBinding) binding.bottom.textLayout).actionsButton.setVisibility(View.VISIBLE);
        } else {
            ((TextLayoutBinding) binding.bottom.textLayout).actionsButton.setVisibility(View.VISIBLE);
            ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setVisibility(View.VISIBLE);
            ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setAlpha(1f);
            ((TextLayoutBinding) binding.bottom.textLayout).sendButton.setClickable(true);
        }
    }

    /**
     * True when the raw touch lies left of the view, right of its right edge, or more than 40 px
     * above its top; touches below it count as inside. For a view at (100, 500) that is 200 wide,
     * x = 50 is outside, y = 470 is inside and y = 450 is outside.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return (event.getRawX() < location[0]) ||
                (event.getRawX() > location[0] + view.getWidth()) ||
                (event.getRawY() < location[1] - 40);
    }

    /**
     * Clearing selectionNeeded makes the next keyboard show move the caret to the end; removing
     * showKeyboardRunnable stops a pending show from reopening the keyboard.
     */
    public final void hideKeyboard() {
        selectionNeeded = false;
        handler.removeCallbacks(showKeyboardRunnable);
        ((InputMethodManager) session.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).getWindowToken(),
                        0
                );
        ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).clearFocus();
    }

    /**
     * Removes any pending emoji show first; the null check lets layouts without a picker pass
     * through.
     */
    public final void hideEmojiPanel() {
        handler.removeCallbacks(showEmojiRunnable);
        View emojiPicker = (EmojiUnicodePickerView) binding.bottom.emojiPicker;
        if (emojiPicker != null) {
            emojiPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels a pending delayed show before hiding, so a toggle pressed twice within 200 ms leaves
     * the panel closed.
     */
    public final void hideGiftPanel() {
        handler.removeCallbacks(showGiftRunnable);
        giftPanel.binding.rootView.setVisibility(View.GONE);
    }

    /**
     * Kept as one final instance because the handler removes callbacks by identity; hideEmojiPanel
     * can cancel only this same object.
     */
    public final ShowEmojiRunnable showEmojiRunnable = new ShowEmojiRunnable(this);

    /**
     * Shows the input row, focuses the field, moves the caret to the end when hideKeyboard ran
     * before, opens the soft keyboard and scrolls the message list to the latest item.
     */
    public final Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            EditText textEdit = (EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField;
            binding.inputRow.setVisibility(View.VISIBLE);
            textEdit.requestFocus();
            if (!selectionNeeded) {
                textEdit.setSelection(textEdit.getText().length());
                selectionNeeded = true;
            }
            InputMethodManager imm = (InputMethodManager) session.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(textEdit, 0);
            session.proxy.scrollToLatest();
        }
    };

    /**
     * Shows the text field and hides the record button, with the text toggle visible and the voice
     * toggle hidden.
     */
    public final void switchToVoiceMode() {
        binding.inputRow.setVisibility(View.VISIBLE);
        ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setVisibility(View.GONE);
        ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).setVisibility(View.VISIBLE);
        ((TextLayoutBinding) binding.bottom.textLayout).textToggle.setVisibility(View.VISIBLE);
        ((TextLayoutBinding) binding.bottom.textLayout).voiceToggle.setVisibility(View.GONE);
    }

    /**
     * cancel is passed to completeRecord as is. The window stops keeping the screen on, the record
     * button gets its idle label and background, and the timer base is reset to now so the next
     * recording starts from zero.
     */
    public final void stopRecording(boolean cancel) {
        recording = false;
        session.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.completeRecord(cancel);
        ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setText(R.string.record_audio);
        ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setBackgroundResource(R.drawable.bg_chat_voice_press);
        binding.recordingLayout.setVisibility(View.GONE);
        binding.recordTimer.stop();
        binding.recordTimer.setBase(SystemClock.elapsedRealtime());
    }


    /**
     * Driven by stopRecording and by the max-time dialog, which ends the recording when dismissed.
     */
    public AudioRecorder audioRecorder; // Audio recorder for voice messages

    @Override
    public void onRecordReady() {
    }

    /**
     * recording is set before the voiceEnabled check, so a failure still toasts even when the
     * overlay was never shown.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        recording = true;
        if (!voiceEnabled) {
            return;
        }
        ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setText(R.string.record_audio_end);
        ((Button) ((TextLayoutBinding) binding.bottom.textLayout).recordButton).setBackgroundResource(R.drawable.bg_chat_voice_pressed);
        setCancelTip(false);
        binding.recordingLayout.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time makes the chronometer count from zero for
        // this clip.
        binding.recordTimer.setBase(SystemClock.elapsedRealtime());
        binding.recordTimer.start();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        IMMessage audioMessage = MessageBuilder.createAudioMessage(session.sessionId, session.sessionType, audioFile, audioLength);
        session.proxy.reSendMessage(audioMessage);
    }

    @Override
    public void onRecordFail() {
        // Failures reported while no recording is under way are ignored without a toast.
        if (recording) {
            ToastUtil.showToastResource(R.string.recording_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRecordCancel() {
    }

    /**
     * The overlay and timer are reset at once, while ending the recording with maxTime waits until
     * the confirmation popup is dismissed.
     */
    @Override
    public void onRecordReachedMaxTime(int maxTime) {

        binding.recordingLayout.setVisibility(View.GONE);
        binding.recordTimer.stop();
        binding.recordTimer.setBase(SystemClock.elapsedRealtime());
        ConfirmPopup dialog = new ConfirmPopup(session.activity);
        dialog.contentView.setText(session.activity.getString(R.string.recording_max_time));
        dialog.cancelView.setText(session.activity.getString(R.string.cancel));
        dialog.confirmView.setText(session.activity.getString(R.string.switch_confirm));
        dialog.listener = new ConfirmPopup.ConfirmListener() {
            @Override
            public void onShow(PopupWindow popupWindow) {
                popupWindow.dismiss();
            }

            @Override
            public void onDismiss(PopupWindow popupWindow) {
                popupWindow.dismiss();
                // Ends the recording with maxTime as the reported length once the popup closes.
                audioRecorder.handleEndRecord(true, maxTime);
            }
        };
        dialog.show();
    }

    /**
     * The flag only controls whether the text is emptied; either way the send button state is
     * recomputed from the field.
     */
    public final void clearInputText(boolean hideKeyboard) {
        if (hideKeyboard) {
            ((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField).setText("");
        }
        updateSendButton(((EditText) ((TextLayoutBinding) binding.bottom.textLayout).inputField));
    }

    /**
     * The callback is stored in the shared listener map under this panel's toString() key and a
     * fresh token, and both travel with the request so the response handler can find it. A true
     * result shows the blocking bar and makes the content layout INVISIBLE; false and onError both
     * hide the bar and show the content layout.
     */
    public final void checkCanSendMessage() {
        GetCanSendMsgReq canSendMsgReq = new GetCanSendMsgReq();
        canSendMsgReq.toUserId = user.userId;

        ChatStatListener statListener = ChatStatListener.Holder.instance;
        String key = this.toString();
        ChatStatListener.StatCallback callback = new ChatStatListener.StatCallback() {
            @Override
            public void onResult(boolean canSend) {
                blockedBar.setVisibility(canSend ? View.VISIBLE : View.GONE);
                ((RelativeLayout) binding.bottom.contentLayout).setVisibility(canSend ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onError() {
                ((RelativeLayout) binding.bottom.contentLayout).setVisibility(View.VISIBLE);
                blockedBar.setVisibility(View.GONE);

            }

        };
        // Callbacks are registered per panel and keyed by a token the response handler uses to find them
        Object token = new Object();
        // Several checks from one panel share the inner map under the same key; each gets a new
        // token, so entries never overwrite one another.
        HashMap<Object, ChatStatListener.StatCallback> callbacks = statListener.listeners.get(key);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            statListener.listeners.put(key, callbacks);
        }
        callbacks.put(token, callback);
        HttpRequests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/JjIo2urIeTATFLvRu-c8U2SnhfWDY0jGwwscf-16ww4=", canSendMsgReq,
                GetIsSendMsgRsp.class, new SendMsgCallback(statListener, key, token));

    }

    /**
     * Returns at once while a call is in progress. Otherwise the server decides: when allowed, the
     * anchor account and ID are copied into user and the call starts; a non-member is sent to the
     * VIP screen with a page source, a member without enough balance to the recharge screen, and a
     * member with enough balance gets no action.
     */
    public final void startCall(final CallType mediaType, boolean fromPush) {
        if (ChattingState.Holder.INSTANCE.isInCall()) return;
        // The call type goes to the server as "videoChat" for video and "voiceChat" for anything
        // else.
        AllowCallReq req = new AllowCallReq(user.imId, mediaType == CallType.VIDEO ? "videoChat" : "voiceChat");
        ApiService.ApiServiceHolder.instance.allowCall(req, session.activity, new HttpResponeListenerImpl() {
            @Override
            public void onFailure(String requestUri, int exception, Throwable e) {
                // Any request failure, whatever its cause, shows the same network-unavailable
                // toast.
                ToastUtil.showToastResource(R.string.network_is_not_available, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(String requestUri, Object result) {
                AllowCallRe re = (AllowCallRe) result;
                if (re.allowCall) {
                    String accid = re.anchorAccid;
                    long userId = re.anchorId;
                    // The partner object is updated in place, so later uses of user see the
                    // anchor's account and ID.
                    user.realAccid = accid;
                    user.realUserId = userId;
                    CallManager.start(mediaType, user);
                } else {
                    // A non-member takes this branch whatever the value of enough; the balance is
                    // only checked for members.
                    if (!re.member) {
                        if (fromPush) {
                            // check push
                            Analytics.Holder.instance.pageSource = "chat_call_back";
                        } else {
                            //视频通话或者语音通话
                            String materialType = mediaType == CallType.VIDEO ? "chat_video_call" : "chat_voice_call";
                            Analytics.Holder.instance.pageSource = materialType;
                        }

                        Intent intent = new Intent("com.lannelio.blisslive.vip");
                        session.activity.startActivity(intent);
                    } else {
                        if (!re.enough) {
                            Intent intent = new Intent("com.lannelio.blisslive.diamondrecharge");
                            session.activity.startActivity(intent);
                        }
                    }
                }
            }
        });
    }


}
