/*
 * Stand-in for the animation builder's listeners, which no registry serves: b_2 is run when an
 * animation built with com.a.a.a.c stops.
 */
package com.a.a.a;

public class b {

    public interface b_2 {
        void a();
    }
}
