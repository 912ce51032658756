package yn.ck.template;

import FS.FSFactory;
import FS.IFSOption;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

public class HadoopPut {
	public static void main(String[] args) {
		try {
			// Deletes the target first and then copies the local folder over. The false argument
			// goes to copyFromLocal. The arguments are the target and the local folder's URI.
			IFSOption option = FSFactory.getInstance(new URI(args.length > 0 ? args[0]
					: "hdfs://192.168.2.108:9000/page/cmall"));
			option.delete();
			option.copyFromLocal(new URI(args.length > 1 ? args[1]
					: "file:///C:/Users/Administrator/Desktop/freemarker"), false);

		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
