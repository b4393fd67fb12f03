/*
 * Listens for custom notifications whose content is JSON with an integer id and a data object, and
 * hands command 1002 to PreviewVideoManager.downloadFile with the data's videoUrl and videoID.
 */
package app.call;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONObject;

import app.log.Logger;

public final class CommandObserver implements Observer<CustomNotification> {
    public final PreviewVideoManager manager;

    public CommandObserver(PreviewVideoManager previewVideoManager) {
        this.manager = previewVideoManager;
    }

    @Override
    public void onEvent(CustomNotification customNotification) {
        PreviewVideoManager previewVideoManager = this.manager;
        String content = customNotification.getContent();
        try {
            // Invalid JSON, a missing id or data, or missing video fields all throw; the empty
            // catch drops them, so the event is ignored.
            JSONObject jSONObject = new JSONObject(content);
            int i = jSONObject.getInt("id");
            // data is read before the id is checked, so a notification without it is dropped
            // whatever its id.
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            // Command 1002: start downloading a preview video
            if (i == 1002) {
                Logger.error("PreviewVideoMsg", "showCommandMessage=");
                String string = jSONObject2.getString("videoUrl");
                String string2 = jSONObject2.getString("videoID");
                // Any id other than 1002 does nothing.
                previewVideoManager.downloadFile(string, string2);
            }
        } catch (Exception unused) {
        }
    }
}
