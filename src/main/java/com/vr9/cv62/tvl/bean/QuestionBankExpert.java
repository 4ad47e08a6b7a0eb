package com.vr9.cv62.tvl.bean;

/**
 * One level of the expert grade, in a table of its own.
 */
public class QuestionBankExpert extends QuestionBank {
}
