/*
 * Checks feedback with screenshots from end to end: an empty submit is refused, three PNGs come
 * back from the picker, one is removed, one is viewed, and the text goes to the server with the
 * two that remain. The server's stored feedback is read through reflection, and the second image
 * is downloaded again so its bytes can be compared with the picked file.
 */
package com.sylara.zq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.sylara.zq.R;
import com.sylara.zq.model.ShowImgModel;
import com.sylara.zq.server.Store;
import com.sylara.zq.support.view.AddImgView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback with screenshots (#76): the picker's selectItems come back through onActivityResult, up
 * to three images go out as pic, pic1, pic2 of the multipart /instrument/opinion.
 */
public class MineFeedbackActivityTest extends ScreenTest {

    /**
     * Writes an 8 by 8 PNG of one colour to the cache dir; the loop walks all 64 pixels row by
     * row, i % 8 being the column and i / 8 the row, and the different colours make the three
     * files differ.
     */
    private static File image(String name, int rgb) throws Exception {
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            picture.setRGB(i % 8, i / 8, rgb);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(picture, "png", file);
        return file;
    }

    /** The add tile is the last child of the image row while fewer than three images are shown. */
    private static ShadowActivity.IntentForResult tapAdd(MineFeedbackActivity feedback, AddImgView images) {
        // Taps the last child, which is the add tile only while fewer than three images show, and
        // returns the picker request it started.
        click(images.getChildAt(images.getChildCount() - 1));
        return shadowOf(feedback).getNextStartedActivityForResult();
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> feedbackOnServer() throws Exception {
        // Store keeps the feedback in a private field named feedback, read here from the running
        // server's store.
        Field list = Store.class.getDeclaredField("feedback");
        list.setAccessible(true);
        return (List<JsonObject>) list.get(server.store());
    }

    @Test
    public void feedbackGoesOutWithThePickedScreenshots() throws Exception {
        logIn("13800000000");
        MineFeedbackActivity feedback = start(MineFeedbackActivity.class);
        AddImgView images = feedback.findViewById(R.id.feedback_content_img);
        click(feedback.findViewById(R.id.feedback_submit_click));
        assertEquals("请输入您的意见和问题反馈", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult pick = tapAdd(feedback, images);
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is offered 3 images, all the room there is.
        assertEquals(3, pick.intent.getIntExtra("imagepicker.maxCount", 0));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(image("a.png", 0xFF0000).getPath());
        chosen.add(image("b.png", 0x00FF00).getPath());
        chosen.add(image("c.png", 0x0000FF).getPath());
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", chosen));
        assertEquals(3, images.getChildCount()); // three images, no add tile

        // Each image tile is a group whose child 0 shows the image and whose child 1 deletes it.
        click(((ViewGroup) images.getChildAt(0)).getChildAt(1)); // delete a.png
        assertEquals(3, images.getChildCount()); // two images and the add tile again
        // With two images left, the picker is offered room for only one more.
        assertEquals(1, tapAdd(feedback, images).intent.getIntExtra("imagepicker.maxCount", 0));

        click(((ViewGroup) images.getChildAt(1)).getChildAt(0)); // view c.png
        // The viewer gets the current paths as JSON: after a.png is deleted they are b and c, and
        // tapping the tile at index 1 opens at c.
        ShowImgModel shown = new Gson().fromJson(next(feedback, ShowImgActivity.class).getStringExtra("imgsList"), ShowImgModel.class);
        assertEquals(chosen.subList(1, 3), shown.imgs);
        assertEquals(1, shown.index);

        ((EditText) feedback.findViewById(R.id.feedback_context_edit)).setText("分享按钮有时没有反应");
        click(feedback.findViewById(R.id.feedback_submit_click));
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的建议", ShadowToast.getTextOfLatestToast());

        JsonObject sent = feedbackOnServer().get(0);
        assertEquals("分享按钮有时没有反应", sent.get("text").getAsString());
        // Two pics are stored, matching the two images left after the delete.
        assertEquals(2, sent.getAsJsonArray("pics").size());
        // Stored paths hold a {base} token, replaced with the server's base URL before download;
        // the second pic must match c.png byte for byte and be stored under the pic1 part.
        String second = sent.getAsJsonArray("pics").get(1).getAsString().replace("{base}", server.baseUrl());
        try (InputStream in = new URL(second).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(chosen.get(2)).toPath()), in.readAllBytes());
        }
        assertTrue(second.endsWith("_pic1"));
    }
}
