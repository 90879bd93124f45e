/*
 * StoreProvider subclass whose static initializer registers, once per class load, a SystemListener
 * for the NETCDF module with an empty classpathChanged handler.
 */
package netcdf;

import org.apache.sis.internal.system.Modules;
import org.apache.sis.internal.system.SystemListener;

public class NetcdfProvider extends storage.StoreProvider {

    static {
        SystemListener.add(new SystemListener(
            Modules.NETCDF
        ) {
            @Override
            protected void classpathChanged() {
            }
        }
        );
    }
}
