package com.valritix.license;

/**
 * Stand-in for the licence library of the payments registry client (not available here).
 * It always refuses: every organisation gets -2, "licence not found".
 */
public class UnpValidateLicense {

    public static int validate(String orgName, String licensePath) {
        return -2;
    }
}
