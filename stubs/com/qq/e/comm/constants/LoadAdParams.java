package com.qq.e.comm.constants;

import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's LoadAdParams: extra values sent with an ad request (none is sent).
 */
public class LoadAdParams {
    public void setDevExtra(Map<String, String> devExtra) {
    }
}
