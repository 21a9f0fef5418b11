package unnamed;

import com.yao.guang.adcore.ad.loader.cache.AdCacheEntry;

import java.util.Comparator;

public final class EcpmComparator implements Comparator<AdCacheEntry> {
    public static final EcpmComparator INSTANCE = new EcpmComparator();

    @Override
    public final int compare(AdCacheEntry first, AdCacheEntry second) {
        // Higher eCPM sorts first. On equal eCPM, the entry with the larger priority() value goes
        // first. Equal eCPM and priority compare as equal.
        if (first.adLoader.getEcpm() == second.adLoader.getEcpm() && first.priority() == second.priority()) {
            return 0;
        }
        return !(first.adLoader.getEcpm() > second.adLoader.getEcpm())
                && (first.adLoader.getEcpm() < second.adLoader.getEcpm() || first.priority() <= second.priority()) ? 1 : -1;
    }
}
