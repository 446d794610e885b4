/*
 * A small working replacement of the honeyant URL action registry, written for this app: the
 * protocols whose entries name the screens a URL may open.
 */
package com.honeyant.HAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HAURLAction {
    public static class HAURLActionCenterProtocol {
        public String protocol;
        public Map<String, String> entryMap = new HashMap<>();
    }

    public static class HAURLActionCenter {
        private static HAURLActionCenter instance;
        public List<HAURLActionCenterProtocol> actionProtocolArray = new ArrayList<>();

        public static synchronized HAURLActionCenter getInstance() {
            if (instance == null) {
                instance = new HAURLActionCenter();
            }
            return instance;
        }
    }
}
