package com.vr9.cv62.tvl.bean;

/**
 * Progress of one level of the expert grade, in a table of its own.
 */
public class CheckpointExpert extends Checkpoint {
}
