package com.google.common.hash;

import java.util.function.BinaryOperator;

/**
 * A {@link BinaryOperator} that merges the second {@linkplain BloomFilter} into the first one.
 */
public final class a implements BinaryOperator<BloomFilter> {

  // It's a non-capturing lambda.
  public static final a a = new a();

  private a() {
  }

  @Override
  public final BloomFilter apply(BloomFilter left, BloomFilter right) {
    // Changes left in place and returns it; putAll throws if the two filters are not compatible.
    left.putAll(right);
    return left;
  }
}
