/*
 * Hosts one fragment chosen from the starting Intent: KEY_OPTION picks the section, KEY_TYPE
 * narrows it further, and KEY_TITLE and KEY_GIFT are forwarded to the chosen fragment's factory.
 * The static active flag is true between onStart and onStop.
 */
package com.dravibex.casinoroyal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.view.fragment.BoxFragment;
import com.dravibex.casinoroyal.view.fragment.BoxGiftFragment;
import com.dravibex.casinoroyal.view.fragment.ClottFragment;
import com.dravibex.casinoroyal.view.fragment.DaoBauVatFragment;
import com.dravibex.casinoroyal.view.fragment.EventFragment;
import com.dravibex.casinoroyal.view.fragment.GiftCodeFragment;
import com.dravibex.casinoroyal.view.fragment.HistoryFragment;
import com.dravibex.casinoroyal.view.fragment.LuckWheelBallFragment;
import com.dravibex.casinoroyal.view.fragment.OtherFragment;
import com.dravibex.casinoroyal.view.fragment.VoucherFragment;

public class ChildActivity extends BaseActivity {

    /**
     * Static, so other code can read it without a reference to an instance.
     */
    public static boolean active = false;

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_child;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity.onCreate sets the content view first, so frameLayout exists before any
        // fragment is placed in it.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing int extras default to 0 and a missing title is null; an option matching no case
        // leaves frameLayout empty.
        int option = intent.getIntExtra("KEY_OPTION", 0);
        int type = intent.getIntExtra("KEY_TYPE", 0);
        boolean isGift = intent.getBooleanExtra("KEY_GIFT", false);
        String title = intent.getStringExtra("KEY_TITLE");
        // The option values are resource view ids, apart from Constants.ROTATION_LUCKY_ID.
        switch (option) {
            case R.id.rv_history:
                Utils.changeFragment(R.id.frameLayout, HistoryFragment.newInstance(), ChildActivity.this);
                break;
            case R.id.rv_giftcode:
                Utils.changeFragment(R.id.frameLayout, GiftCodeFragment.newInstance(type, title), ChildActivity.this);
                break;
            case R.id.viewPager:
                Utils.changeFragment(R.id.frameLayout, EventFragment.newInstance(type, title), ChildActivity.this);
                break;
            case R.id.rv_box:
                // For rv_box, any type other than BOX_LUCKY_BALL_TYPE shows no fragment.
                if (type == Constants.BOX_LUCKY_BALL_TYPE)
                    Utils.changeFragment(R.id.frameLayout, BoxFragment.newInstance(type,title), ChildActivity.this);
                break;
            case R.id.rv_other:
                // Types are tested in order; any type matching none of the four constants falls
                // through to OtherFragment, the only fragment that receives isGift. For example, a
                // type equal to VOUCHER gets VoucherFragment with just the title.
                if (type == Constants.BOX_GIFT_ID)
                    Utils.changeFragment(R.id.frameLayout, BoxGiftFragment.newInstance(title), ChildActivity.this);
                else if (type == Constants.VOUCHER)
                    Utils.changeFragment(R.id.frameLayout, VoucherFragment.newInstance(title), ChildActivity.this);
                else if (type == Constants.DAO_BAU_VAT) {
                    Utils.changeFragment(R.id.frameLayout, DaoBauVatFragment.newInstance(title), ChildActivity.this);
                } else if (type == Constants.CLOTT) {
                    // ClottFragment takes no arguments, so the title extra is unused for this
                    // type.
                    Utils.changeFragment(R.id.frameLayout, ClottFragment.newInstance(), ChildActivity.this);
                } else
                    Utils.changeFragment(R.id.frameLayout, OtherFragment.newInstance(type, title, isGift), ChildActivity.this);

                break;
            // As a switch label this constant must be known at compile time and differ from every
            // R.id label above.
            case Constants.ROTATION_LUCKY_ID:
               Utils.changeFragment(R.id.frameLayout, LuckWheelBallFragment.newInstance(title), ChildActivity.this);
                break;
        }
    }
}
