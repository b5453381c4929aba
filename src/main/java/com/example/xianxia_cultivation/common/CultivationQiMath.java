package com.example.xianxia_cultivation.common;

import com.example.xianxia_cultivation.capability.CultivationRealm;

public final class CultivationQiMath {
    private CultivationQiMath() {
    }

    /**
     * 100 × command id² × stage, with stage 0 counted as 1; a mortal needs none.
     */
    public static int getRequiredQi(CultivationRealm realm, int stage) {
        if (realm == CultivationRealm.MORTAL) {
            return 0;
        }
        return 100 * realm.getCommandId() * realm.getCommandId() * Math.max(1, stage);
    }
}
