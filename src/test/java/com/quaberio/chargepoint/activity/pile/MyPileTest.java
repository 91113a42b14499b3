/*
 * Follows the profile's rl_unique_code_mgr row to MyPileActivity and checks the intent's target,
 * then builds that activity from the same intent so any extras it carries arrive too. The
 * RecyclerView inside RefreshLoadView is polled until it holds exactly one row, one for each pile
 * of the logged-in account in the backend data.
 */
package com.quaberio.chargepoint.activity.pile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.personal.PersonalActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My piles: from the profile's unique-code row, the piles the account owns. */
@RunWith(RobolectricTestRunner.class)
public class MyPileTest extends LoggedInTest {

    @Test
    public void listsTheAccountsOwnPiles() throws Exception {
        Robolectric.buildActivity(PersonalActivity.class).setup().get().findViewById(R.id.rl_unique_code_mgr).performClick();
        Intent intent = AppTest.nextScreen();
        assertEquals(MyPileActivity.class.getName(), intent.getComponent().getClassName());

        MyPileActivity piles = Robolectric.buildActivity(MyPileActivity.class, intent).setup().get();
        // The rows live in the RecyclerView that RefreshLoadView wraps, not in the wrapper view
        // itself.
        RecyclerView list = ((RefreshLoadView) piles.findViewById(R.id.rlv_card)).getRecyclerView();
        // The list fills after an asynchronous load, so the count is polled until it reaches 1.
        AppTest.waitUntil(() -> AppTest.rows(list) == 1);
    }
}
