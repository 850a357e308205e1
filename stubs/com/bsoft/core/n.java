// Stand-in for com.bsoft.core.n, the listener the exit dialog calls when the user confirms.
package com.bsoft.core;

public interface n {

    /**
     * Called when the user confirms the exit.
     */
    void a();
}
