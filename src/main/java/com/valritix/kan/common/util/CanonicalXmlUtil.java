package com.valritix.kan.common.util;

import java.io.ByteArrayOutputStream;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;

/**
 * Canonical XML (inclusive C14N 1.0, comments omitted), the form that is signed.
 */
public class CanonicalXmlUtil {

    static {
        Init.init();
    }

    /**
     * @param xml XML document text
     * @return the canonical form in UTF-8
     */
    public static byte[] canonicalizerC14n(String xml) throws Exception {
        Canonicalizer canonicalizer = Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canonicalizer.canonicalize(xml.getBytes("UTF-8"), out, true);
        return out.toByteArray();
    }
}
