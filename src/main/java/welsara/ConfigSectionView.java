package welsara;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ConfigSectionView implements ConfigSource {
	private final FileConfig file;
	private final ConfigSection data;
	
	public ConfigSectionView(FileConfig fileConfig, ConfigSection data) {
		super();
		this.file = fileConfig;
		this.data = data;
	}

	@Override
	public Collection getKeys(boolean deep) {
		if (data == null) return Collections.emptyList();
		return data.getKeys();
	}

	@Override
	public ConfigSource getSection(String key) {
		ConfigSection section;
		
		try {
			section = data.getSection(key);
		} catch(ClassCastException e) {
			file.logCastWarning(key, e);
			section = null;
		}

		if (section != null) {
			return new ConfigSectionView(file, section);
		}
		return null;
	}

	@Override
	public AbstractConfigFile set(String key, Object object) {
		data.set(key, object);
		return file;
	}

	@Override
	public Object getOrDefault(String key, Object def) {
		return data.getOrDefault(key, def);
	}

	@Override
	public Object get(String key) {
		return data.get(key);
	}

	@Override
	public int getInt(String key, int def) {
		return data.getInt(key, def);
	}

	@Override
	public long getLong(String key, long def) {
		return data.getLong(key, def);
	}

	@Override
	public double getDouble(String key) {
		return data.getDouble(key);
	}

	@Override
	public boolean getBoolean(String key) {
		return data.getBoolean(key);
	}

	@Override
	public boolean getBoolean(String key, boolean def) {
		return data.getBoolean(key, def);
	}

	@Override
	public String getString(String key) {
		return data.getString(key);
	}

	@Override
	public String getString(String key, String def) {
		return data.getString(key, def);
	}

	@Override
	public List getList(String key) {
		return data.getStringList(key);
	}

}
