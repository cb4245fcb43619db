package com.smart.system.commonlib.util.oaid;

import java.util.Arrays;
import java.util.Date;

/**
 * A parsed OAID cert: its PEM, subject, validity (not before, not after) and whether today is
 * outside it.
 */
public class CertInfo {
    String pem;
    String subject;
    Date[] validity = new Date[2];
    boolean expired;
    boolean notYetValid;

    @Override
    public String toString() {
        return "CertInfo{subject='" + subject + "', validity=" + Arrays.toString(validity)
                + ", expired=" + expired + ", notYetValid=" + notYetValid + '}';
    }
}
