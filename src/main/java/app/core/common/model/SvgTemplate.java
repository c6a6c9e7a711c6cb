/*
 * Holds the fixed HTML and SVG text from which a stroke-order animation page is assembled. There
 * is no logic here, only string constants: HEAD_PART comes first, then, for each stroke, the part
 * of its mark followed by that stroke's path data, in mark order. Each stroke part ends inside an
 * open d attribute, so the text placed after it must supply the path data and close the quote and
 * the tag. The delays step by 0.8 s, the same length as one stroke's draw animation, so each
 * stroke starts as the one before it ends.
 */
package app.core.common.model;

/**
 * The shared parts of a stroke page. A character's stroke data (Sheet9 WKS, unzipped) starts with
 * HEAD and opens its n-th stroke with the n-th of the two-letter marks AA, BB, CC, ... ZZ (the
 * letters in alphabetical order, without J, S, T, U and V), each followed by the stroke's path
 * data; StrokePractice.loadHtml puts these parts in their place. HEAD opens the page, its drawing
 * and the writing grid; each stroke part opens a path drawn 0.8 s after the one before it, so the
 * strokes are drawn one after another in writing order. No part holds a mark, "$" or "\".
 */
public class SvgTemplate {
    /**
     * Opens the document and a 100 by 100 viewBox, then draws a dashed square inset 2 units from
     * each edge and a cross through its centre at 50; svg, body and html are left open. A stroke
     * starts hidden because its dash offset equals its 200-unit dash, and the draw animation runs
     * the offset to 0 and holds that end state.
     */
    public static final String HEAD_PART = "<!doctype html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>"
            + "body { margin: 0; background: #fff; }"
            + "svg { display: block; width: 100%; height: auto; }"
            + ".grid { fill: none; stroke: #ccc; stroke-width: 0.6; stroke-dasharray: 2 2; }"
            + ".stroke { fill: none; stroke: #222; stroke-width: 7; stroke-linecap: round; stroke-linejoin: round;"
            + " stroke-dasharray: 200; stroke-dashoffset: 200; animation: draw 0.8s linear forwards; }"
            + ".order { font: 7px sans-serif; fill: #c22; }"
            + "@keyframes draw { to { stroke-dashoffset: 0; } }"
            + "</style></head><body><svg viewBox=\"0 0 100 100\">"
            + "<rect class=\"grid\" x=\"2\" y=\"2\" width=\"96\" height=\"96\"/>"
            + "<path class=\"grid\" d=\"M 50 2 L 50 98 M 2 50 L 98 50\"/>";
    /**
     * The n-th part waits 0.8 × (n − 1) s, so AA, the first, starts at once.
     */
    public static final String AA_PART = "<path class=\"stroke\" style=\"animation-delay: 0.0s\" d=\"";
    public static final String BB_PART = "<path class=\"stroke\" style=\"animation-delay: 0.8s\" d=\"";
    public static final String CC_PART = "<path class=\"stroke\" style=\"animation-delay: 1.6s\" d=\"";
    public static final String DD_PART = "<path class=\"stroke\" style=\"animation-delay: 2.4s\" d=\"";
    public static final String EE_PART = "<path class=\"stroke\" style=\"animation-delay: 3.2s\" d=\"";
    public static final String FF_PART = "<path class=\"stroke\" style=\"animation-delay: 4.0s\" d=\"";
    public static final String GG_PART = "<path class=\"stroke\" style=\"animation-delay: 4.8s\" d=\"";
    public static final String HH_PART = "<path class=\"stroke\" style=\"animation-delay: 5.6s\" d=\"";
    public static final String II_PART = "<path class=\"stroke\" style=\"animation-delay: 6.4s\" d=\"";
    /**
     * KK is the tenth mark because J is skipped: 9 × 0.8 = 7.2 s.
     */
    public static final String KK_PART = "<path class=\"stroke\" style=\"animation-delay: 7.2s\" d=\"";
    public static final String LL_PART = "<path class=\"stroke\" style=\"animation-delay: 8.0s\" d=\"";
    public static final String MM_PART = "<path class=\"stroke\" style=\"animation-delay: 8.8s\" d=\"";
    public static final String NN_PART = "<path class=\"stroke\" style=\"animation-delay: 9.6s\" d=\"";
    public static final String OO_PART = "<path class=\"stroke\" style=\"animation-delay: 10.4s\" d=\"";
    public static final String PP_PART = "<path class=\"stroke\" style=\"animation-delay: 11.2s\" d=\"";
    public static final String QQ_PART = "<path class=\"stroke\" style=\"animation-delay: 12.0s\" d=\"";
    public static final String RR_PART = "<path class=\"stroke\" style=\"animation-delay: 12.8s\" d=\"";
    /**
     * WW follows RR directly because S, T, U and V are skipped; as the eighteenth mark it waits 17
     * × 0.8 = 13.6 s.
     */
    public static final String WW_PART = "<path class=\"stroke\" style=\"animation-delay: 13.6s\" d=\"";
    public static final String XX_PART = "<path class=\"stroke\" style=\"animation-delay: 14.4s\" d=\"";
    public static final String YY_PART = "<path class=\"stroke\" style=\"animation-delay: 15.2s\" d=\"";
    /**
     * ZZ, the twenty-first and last mark, waits 16.0 s, so a page with all 21 strokes finishes
     * drawing at 16.8 s.
     */
    public static final String ZZ_PART = "<path class=\"stroke\" style=\"animation-delay: 16.0s\" d=\"";
}
