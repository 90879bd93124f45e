/*
 * Robolectric tests that the app launched through StartApp.launch ends on MainActivity with all
 * five home cards visible, both without a network and with one whose server cannot be reached.
 */
package com.quaroria.texttoaudiotranslator.activities;

import static org.junit.Assert.assertTrue;

import com.quaroria.texttoaudiotranslator.R;
import com.quaroria.texttoaudiotranslator.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static void assertHomeCardsShown(MainActivity main) {
        int[] cards = {R.id.clHub, R.id.clHandwritten, R.id.clTranslator, R.id.clTextToAduio, R.id.clImportDocument};
        for (int card : cards) {
            // isShown needs the view and every parent to be visible. The card's resource name is
            // the failure message, so a failure names the hidden card.
            assertTrue(main.getResources().getResourceEntryName(card), main.findViewById(card).isShown());
        }
    }

    @Test
    public void theLauncherIntentReachesMainWithItsHomeCards() throws Exception {
        assertHomeCardsShown(StartApp.launch(MainActivity.class));
    }

    @Test
    public void mainIsReachedWhenTheServerCannotBeReached() throws Exception {
        // Billing answers BILLING_UNAVAILABLE under Robolectric, and nothing listens on the
        // server's loopback port in this test.
        Network.connect();
        assertHomeCardsShown(StartApp.launch(MainActivity.class));
    }
}
