package com.elnomex.russianpharsebook.activity;

import g3.b_2;

/**
 * Passed to the ads initializer in DetailActivity; completion needs no action.
 */
public final class AdInitCallback implements b_2 {
    @Override // g3.b_2
    public final void a() {
    }
}
