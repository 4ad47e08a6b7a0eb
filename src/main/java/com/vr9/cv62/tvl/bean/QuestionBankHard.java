package com.vr9.cv62.tvl.bean;

/**
 * One level of the hard grade, in a table of its own.
 */
public class QuestionBankHard extends QuestionBank {
}
