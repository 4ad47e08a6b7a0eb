package com.vr9.cv62.tvl.bean;

/**
 * One level of the medium grade, in a table of its own.
 */
public class QuestionBankMedium extends QuestionBank {
}
