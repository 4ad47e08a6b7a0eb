package com.vr9.cv62.tvl.bean;

/**
 * Progress of one level of the hard grade, in a table of its own.
 */
public class CheckpointHard extends Checkpoint {
}
