package netcdf;

import system.ModuleListener;

public class NetcdfProvider extends storage.StoreProvider {

    static {
        // Registers the module listener once, when this class is first initialised.
        ModuleListener.add(new ModuleListener(
            "org.apache.sis.storage.netcdf"
        ) {

        }
        );
    }
}
