package com.vr9.cv62.tvl.bean;

/**
 * Progress of one level of the medium grade, in a table of its own.
 */
public class CheckpointMedium extends Checkpoint {
}
