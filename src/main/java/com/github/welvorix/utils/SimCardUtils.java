package com.github.welvorix.utils;

/**
 * The values stored for "dial with SIM card 1 / 2" (choose_default_sim_card_to_call, "card"):
 * the card's slot index. -1 (WITCH_SYSTEM) lets the system ask.
 */
public class SimCardUtils {

    public int Card1() {
        return 0;
    }

    public int Card2() {
        return 1;
    }
}
