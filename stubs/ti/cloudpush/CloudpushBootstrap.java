// Stand-in for the outside Titanium push notification module binding: its native registration belongs to the script
// engine, which does not run here.
package ti.cloudpush;

import org.appcelerator.kroll.KrollExternalModule;

public class CloudpushBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap() {}
}
