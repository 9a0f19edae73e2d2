package com.google.common.util.concurrent;

import java.util.function.LongUnaryOperator;

/** LongUnaryOperator that ignores its operand and always yields the captured value. */
public final class c_2 implements LongUnaryOperator {
  private final long a;

  public c_2(long a) {
    this.a = a;
  }

  @Override
  public final long applyAsLong(long lhs) {
    // The operand is ignored: new c_2(5).applyAsLong(9) returns 5.
    return a;
  }
}
