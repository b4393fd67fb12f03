/*
 * Renders a picture message carried by a custom attachment that may be marked private. A private
 * photo counts as unlocked only when the message's local extension holds "privatePhotoUrl", and
 * that URL then replaces the attachment image. The same check decides whether a click hands the
 * message to the chat proxy or opens the image viewer. getContentView creates the binding and
 * inflateContentView finds the progress views, and bindContentView needs both. bindContentView
 * then loads a square, center-cropped, round-cornered bitmap through Glide.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import app.chat.adapter.BaseMessageItem;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.wooui.ui.ScanImageActivity;

import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;

import util.ScreenUtils2;

import com.lannelio.woochat.databinding.PictureItemBinding;

import java.util.ArrayList;
import java.util.Map;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class MsgViewHolderPictureStrategy extends BaseMessageItem {

    private PictureItemBinding binding;

    /**
     * Holds the last Glide target so that a rebind can clear the previous request before starting
     * a new one, which keeps an older load from landing on a reused view.
     */
    private CustomTarget<Bitmap> thumbTarget;

    public View progressCover;

    public TextView progressLabel;

    @Override
    public void inflateContentView() {
        // Both views are used unchecked in bindContentView and in the Glide callback, so this must
        // run before binding.
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.msg_thumb_pro_text);
    }

    @Override
    public void bindContentView() {
        ViewGroup.LayoutParams imageLayoutParams = binding.ivThumb.getLayoutParams();
        // The thumbnail is a square with both sides set to the shared maximum edge.
        imageLayoutParams.width = MsgViewHolderThumbBase.getImageMaxEdge();
        imageLayoutParams.height = MsgViewHolderThumbBase.getImageMaxEdge();
        binding.ivThumb.setLayoutParams(imageLayoutParams);
        CustomMsgStrategyPictureAttachment arrayList = (CustomMsgStrategyPictureAttachment) message.getAttachment();
        // The cover stays visible until the bitmap arrives, and the progress label is never shown
        // here.
        progressCover.setVisibility(View.VISIBLE);
        progressLabel.setVisibility(View.GONE);

		// The placeholder is set first so that a reused row does not show its previous picture
		// while loading.
		binding.ivThumb.setImageResource(DrawableRes.picture_placeholder);
		String url = arrayList.getImage();
		boolean hasPrivatePhotoUrl = false;
		if (arrayList.isPriPhoto()) {
			Map<String, Object> remove = message.getLocalExtension();
			if (remove != null && remove.containsKey("privatePhotoUrl")) {
				url = (String) remove.get("privatePhotoUrl");
				hasPrivatePhotoUrl = true;
			}
		}
		// Private with no unlocked URL shows the mask. Private with an unlocked URL shows that URL
		// unmasked. A non-private picture shows the attachment image unmasked.
		boolean isPrivate = arrayList.isPriPhoto() && !hasPrivatePhotoUrl;
		if (isPrivate) {
			binding.privateMask.setVisibility(View.VISIBLE);
		} else {
			binding.privateMask.setVisibility(View.GONE);
		}
        // Center crop runs before the 20dp rounded corners so the corners are cut from the cropped
        // square.
        RequestBuilder<Bitmap> into = Glide.with(binding.ivThumb).asBitmap().load(url)
                .apply(new RequestOptions()
                        .transform(
								new CenterCrop(),
								new RoundedCorners(ScreenUtils2.dp2px(20.0f))))
                .override(MsgViewHolderThumbBase.getImageMaxEdge(), MsgViewHolderThumbBase.getImageMaxEdge());

        if (thumbTarget != null) {
            Glide.with(binding.ivThumb).clear(thumbTarget);
        }
        // onLoadCleared does nothing, so clearing a request leaves the last bitmap in the view.
        thumbTarget = into.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                progressCover.setVisibility(View.GONE);
                // The anonymous target reaches the private binding through the static accessor.
                getBinding(MsgViewHolderPictureStrategy.this).ivThumb.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }


        });

    }

    @Override
    public View getContentView() {
        binding = PictureItemBinding.inflate(LayoutInflater.from(context));
        return binding.rootView;
    }

    @Override
    public void onItemClick() {
		CustomMsgStrategyPictureAttachment msgStrategyPictureAttachment = (CustomMsgStrategyPictureAttachment) message.getAttachment();
		String path = msgStrategyPictureAttachment.getImage();
		// Acts as a flag: 1 when an unlocked URL was found in the local extension, 0 otherwise.
		int remove = 0;

		if (msgStrategyPictureAttachment.isPriPhoto()) {
			Map<String, Object> remote = message.getLocalExtension();
			if (remote != null && remote.containsKey("privatePhotoUrl")) {
				path = (String) remote.get("privatePhotoUrl");
				remove = 1;
			}
		}

		boolean isPri = msgStrategyPictureAttachment.isPriPhoto() && remove == 0;
		if (isPri){
			// A locked private photo goes to the chat proxy and never opens the viewer.
			adapter.chatContext.proxy.handlePriPhotoAttachment(message);
		}else {
			ArrayList<String> arrayList = new ArrayList<>();
			arrayList.add(path);
			ScanImageActivity.start(context, arrayList, 0);
		}
    }

    public static PictureItemBinding getBinding(MsgViewHolderPictureStrategy holderPictureStrategy) {
        return holderPictureStrategy.binding;
    }

}
