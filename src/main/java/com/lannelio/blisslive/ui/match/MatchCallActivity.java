package com.lannelio.blisslive.ui.match;

import android.os.Bundle;
import android.view.View;

import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.BaseWooActivity;
import com.lannelio.wooui.views.playloading.PlayLoadingView;

import app.net.ApiService;
import app.ui.binding.MatchCallBinding;
import io.reactivex.disposables.Disposable;

/**
 * Matching, opened from the match tab once the diamond check passed: the jump game plays while the
 * server looks for someone; once found, the game runs on to its finish, the matched user's avatar
 * pops in (PlayLoadingView, MatchCallListener) and a video match call to that user starts. Nobody
 * found shows MatchDialog, which closes the page.
 */
public class MatchCallActivity extends BaseWooActivity {
    /** Jumps the game still makes after a match was found. */
    public static final int JUMPS_AFTER_MATCH = 3;

    public MatchCallBinding binding;
    /** The waiting guide shows at most once per page. */
    public boolean playGuideShown;
    /**
     * Kept so onDestroy can dispose of it.
     */
    public Disposable matchRequest;

    /** The page the jump game reports to. */
    public static final class PlayLoadingCallback implements PlayLoadingView.OnPlayLoadingListener {
        public final MatchCallActivity activity;

        public PlayLoadingCallback(MatchCallActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MatchCallBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.playLoadingView.setOnPlayLoadingListener(new PlayLoadingCallback(this));
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through onBackPressed, so it also asks before leaving.
                onBackPressed();
            }
        });
        binding.guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the guide swaps it for the tip.
                binding.guideLayout.setVisibility(View.GONE);
                binding.tipView.setVisibility(View.VISIBLE);
            }
        });
        // The game sizes itself from its layout params, so it starts once it is laid out.
        binding.playLoadingView.post(new Runnable() {
            @Override
            public void run() {
                // The post may run after the page started closing. The game is not started then.
                if (!isFinishing()) {
                    binding.playLoadingView.setup();
                    binding.playLoadingView.start();
                }
            }
        });
        // The request starts together with the game, so the game plays while the server searches.
        matchRequest = ApiService.ApiServiceHolder.instance.matchClient(new ClientMatchReq("videoChat"), this, new HttpResponeListenerImpl<ClientMatchRe>() {
            @Override
            public void onSuccess(String url, ClientMatchRe result) {
                onMatched(result);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable throwable) {
                onMatchFailed();
            }
        });
    }

    /** The game jumps on by itself to its finish, where the match is shown. */
    public final void onMatched(ClientMatchRe match) {
        // The answer can arrive after the user left. Nothing touches the views then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        PlayLoadingView game = binding.playLoadingView;
        game.matchResponse = match;
        // Three jumps past where the game is, counting from at least 1. At index 0 or 1 the target
        // is 4; at index 5 it is 8.
        game.targetIndex = Math.max(game.currentIndex, 1) + JUMPS_AFTER_MATCH;
        game.autoJump = true;
        // The waiting is over, so the guide would only cover the game.
        binding.guideLayout.setVisibility(View.GONE);
        // State 4 (STATE_BOUNCED) while running: the head waits at rest for a tap before an
        // upward jump, which now goes by itself.
        if (game.initialized && game.running && game.state == 4) {
            game.performJump();
        }
    }

    public final void onMatchFailed() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // MatchDialog reports every dismissal, so closing it by any means finishes the page.
        MatchDialog dialog = new MatchDialog();
        dialog.callback = new MatchDialog.Callback() {
            @Override
            public void onClosed() {
                finish();
            }
        };
        dialog.show(getSupportFragmentManager(), "matchNone");
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The page closes only if the quit dialog is confirmed.
        MatchQuitDialog dialog = new MatchQuitDialog();
        dialog.listener = new MatchQuitListener(this);
        dialog.show(getSupportFragmentManager(), "matchQuit");
    }

    @Override
    public void onDestroy() {
        // Disposing drops an answer that has not come yet. The game's work is cancelled too,
        // before the views go.
        if (matchRequest != null) {
            matchRequest.dispose();
        }
        binding.playLoadingView.cancelAll();
        super.onDestroy();
    }
}
