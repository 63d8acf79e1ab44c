/*
 * Checks the likes screen of an article from start to finish. A fake mail app is registered first
 * so that a mailto SENDTO intent resolves. Then a new user signs in, article a1 is opened by deep
 * link and its likes count is tapped. The test asserts that the likers list is visible and shows
 * two named likers. It then taps one liker's row and reads the last intent the host recorded.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.article.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleLikesFragmentTest {

    @Test
    public void listsLikersAndMailsOne() {
        // A mail app on the device.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers the fake mail app with Robolectric's package manager shadow as a match for
        // ACTION_SENDTO on the bare mailto: URI, so that a lookup for that intent finds one
        // handler.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);

        AppHost host = SignedIn.start(SignedIn.newEmail());
        host.launch("mazarslive://app/articles/a1");
        SignedIn.content(host).requireView().findViewById(R.id.text_likes).performClick();
        host.idle();

        ArticleLikesFragment likes = SignedIn.content(host);
        View list = likes.requireView().findViewById(R.id.likes_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(SignedIn.text(list, "Marc Leroy"));
        // The click goes to the parent of the TextView that holds the name, not to the text
        // itself.
        View claire = SignedIn.text(list, "Claire Dubois");
        ((View) claire.getParent()).performClick();
        host.idle();

        // Only the most recent entry in otherIntents is checked, so any intents recorded earlier
        // in the run do not affect the result.
        Intent mail = host.otherIntents.get(host.otherIntents.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // EXTRA_EMAIL holds a String array, and its first address must be the tapped liker's.
        assertEquals("claire.dubois@sample.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
