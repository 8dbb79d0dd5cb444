/*
 * W0 is created once, when the interface initializes, and is shared by every reader.
 */
package coil;

import androidx.compose.animation.core.d0_2;

public interface f_2 {

    d0_2 W0 = begin$W0();

    static d0_2 begin$W0() {
        int i = e_2.a;
        return new d0_2(24);
    }
}
