package welleno.indextras.mixin;

public class KeepingMixin {

}
